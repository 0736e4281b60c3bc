#!/bin/bash
# Starts the app as the README does and submits the purchase form.
set -o pipefail
mvn -q -B jetty:run >/dev/null 2>&1 &
trap "kill $!" EXIT
url=http://localhost:8080
for i in $(seq 300); do curl -sf -o /dev/null $url/index.jsf && break; sleep 2; done
submit() # miles, box; prints the page's messages
{
   page=$(curl -sf $url/index.jsf) &&
   curl -sf "$url$(sed -n 's/.*action="\([^"]*\)".*/\1/p' <<<"$page")" -d "purchaseform=purchaseform&purchaseform:milesDriven=$1${2:+&purchaseform:discount=on}" --data-urlencode "javax.faces.ViewState=$(sed -n 's/.*ViewState:0" value="\([^"]*\)".*/\1/p' <<<"$page")" | sed -n 's/.*<li>\s*\(.*\) <\/li>.*/\1/p' || echo failed
}
[ -z "$(submit 300 on)" ] && [ -z "$(submit 350)" ] &&
[ "$(submit 350 on)" = "Discount only allowed if fewer than 300 miles" ] &&
[[ $(submit "" on) == *required* ]]
