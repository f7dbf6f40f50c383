package app.ui.click;

import app.client.main.core.generated.binding.callback.Listener;

/** A binding's click callback: hands each click on to the binding with the id of its source. */
public final class OnItemClickListener implements android.view.View.OnClickListener {
  final Listener mListener;
  final int mSourceId;

  public OnItemClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }
}
