// Stand-in, under Robolectric, for the native billing host behind PaymentBridge's six native methods
// (its library has no Linux build): a billing host that has taken no payment. Robolectric turns the
// native methods into calls that do nothing, so no order is paid, nothing calls back with a result,
// and the quota counts nothing; only a test's own call (PaymentBridge.reportPayResult) reports one.
package shadows;

import org.robolectric.annotation.Implements;

@Implements(className = "com.garsalin.apc.PaymentBridge")
public class ShadowPaymentBridge {
}
