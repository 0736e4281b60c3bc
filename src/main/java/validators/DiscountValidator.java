/*
 * Rejects a checked discount box when the same form's miles-driven field holds more than 300,
 * finding that field in the view tree and throwing a validation exception with the message.
 */
package validators;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("discountValidator")
public class DiscountValidator implements Validator
{
   @Override
   public void validate(FacesContext ctx, UIComponent component, Object value)
      throws ValidatorException
   {
      System.out.println("In validate, value=" + value);
      System.out.println("Value type=" + value.getClass().getName());
      // The value is cast to Boolean, so a false box skips the dependent check entirely.
      boolean checkboxValue = (Boolean)value;
      if (checkboxValue)
      {
         // The discount depends on another field of the same form
         UIInput milesDrivenComponent = (UIInput)ctx.getViewRoot().findComponent("purchaseform:milesDriven");
         Double milesDriven = (Double)milesDrivenComponent.getValue();
         System.out.println("Checking dependent field, value=" + milesDriven);
         // A null value passes, and so does exactly 300; 300.5 is rejected.
         if (milesDriven != null && milesDriven > 300)
         {
            throw new ValidatorException(
               new FacesMessage("Discount only allowed if fewer than 300 miles"));
         }
      }
   }
}
