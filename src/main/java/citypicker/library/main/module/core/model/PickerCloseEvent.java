package citypicker.library.main.module.core.model;

/** Posted on the EventBus when the city picker closes. */
public class PickerCloseEvent {
}
