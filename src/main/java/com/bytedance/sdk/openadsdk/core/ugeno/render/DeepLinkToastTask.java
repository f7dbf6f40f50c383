/*
 * Runnable that shows a short toast in the context of outer.owner. When flag is set and text
 * equals one fixed string it shows one message, and otherwise it shows another.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.widget.Toast;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.ToastUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class DeepLinkToastTask implements Runnable {

  public final DeepLinkCallback outer;
  public final boolean flag;
  public final String text;

  public DeepLinkToastTask(DeepLinkCallback outer, boolean flag, String text) {
    this.outer = outer;
    this.flag = flag;
    this.text = text;
  }

  @Override
  public void run() {
    // A false flag always selects the second message. Because equals is called on the fixed
    // string, a null text also selects the second message.
    if (this.flag
        && OO.oo0oOoOO(new byte[] {}, 174)
            .equals(
                this.text)) {
      ToastUtils.show(
          this.outer.owner.context,
          OO.oo0oOoOO(
              new byte[] {}, 65),
          Toast.LENGTH_SHORT);
    } else {
      ToastUtils.show(
          this.outer.owner.context,
          oo0oOoOO.oo0oOoOO(new byte[] {}, 229),
          Toast.LENGTH_SHORT);
    }
  }
}
