package unnamed;

/** Media engine piece: a factory of the data sources media is read from (no member is called by the code). */
public interface DataSourceFactory {
}
