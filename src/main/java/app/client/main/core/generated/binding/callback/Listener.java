package app.client.main.core.generated.binding.callback;

/** Takes the clicks that a binding's click callbacks hand on, with the id of their source. */
public interface Listener {
  void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
