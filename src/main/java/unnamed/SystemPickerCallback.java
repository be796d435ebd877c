package unnamed;

/** What the storage browser's "system file picker" row runs, once the browser has closed. */
public interface SystemPickerCallback extends Supplier {
}
