/*
 * Lets a view take clicks without doing anything.
 */
package ads.splash;

import android.view.View;

/**
 * 不做任何处理的点击监听
 */
public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

}
