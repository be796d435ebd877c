package unnamed;

/** Gets the file chosen in the storage browser, once the browser has closed. */
public interface FileOpenCallback extends RecordMapper {
}
