// Stand-in for the payment SDK's order-result callback (not served): told the report and
// details of an order query. Written from its callers.
package sdk.callback;

import app.model.Details;
import app.model.Report;

public interface RequestHandler {
    void handle(Report report, Details details);
}
