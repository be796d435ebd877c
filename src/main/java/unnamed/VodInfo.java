/*
 * Holds a title's descriptive metadata as thirteen immutable strings, with value equality, hashing
 * and a readable text form. equals, hashCode and toString all cover the first twelve fields in
 * declaration order and leave out name. So two instances that differ only in name compare equal,
 * hash alike and print the same.
 */
package unnamed;

/**
 * Only genre through tmdb are null-checked. plot, year, rating, backdrop, ext and the provider's
 * name for the title are stored without a check.
 */
public final class VodInfo {
  public final String plot;
  public final String year;
  public final String rating;
  public final String backdrop;
  public final String ext;
  public final String genre;
  public final String cast;
  public final String director;
  public final String duration;
  public final String trailer;
  public final String mpaa;
  public final String tmdb;
  public final String name;

  public VodInfo(
      String plot,
      String year,
      String rating,
      String backdrop,
      String ext,
      String genre,
      String cast,
      String director,
      String duration,
      String trailer,
      String mpaa,
      String tmdb,
      String name) {
    Checks.checkNotNullParameter(genre, "genre");
    Checks.checkNotNullParameter(cast, "cast");
    Checks.checkNotNullParameter(director, "director");
    Checks.checkNotNullParameter(duration, "duration");
    Checks.checkNotNullParameter(trailer, "trailer");
    Checks.checkNotNullParameter(mpaa, "mpaa");
    Checks.checkNotNullParameter(tmdb, "tmdb");
    this.plot = plot;
    this.year = year;
    this.rating = rating;
    this.backdrop = backdrop;
    this.ext = ext;
    this.genre = genre;
    this.cast = cast;
    this.director = director;
    this.duration = duration;
    this.trailer = trailer;
    this.mpaa = mpaa;
    this.tmdb = tmdb;
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof would accept subclasses, but the class is final, so only VodInfo instances get
    // past here.
    if (!(o instanceof VodInfo)) {
      return false;
    }
    VodInfo other = (VodInfo) o;
    // The first field that differs returns false at once; name is never compared.
    if (!Checks.areEqual(plot, other.plot)) {
      return false;
    }
    if (!Checks.areEqual(year, other.year)) {
      return false;
    }
    if (!Checks.areEqual(rating, other.rating)) {
      return false;
    }
    if (!Checks.areEqual(backdrop, other.backdrop)) {
      return false;
    }
    if (!Checks.areEqual(ext, other.ext)) {
      return false;
    }
    if (!Checks.areEqual(genre, other.genre)) {
      return false;
    }
    if (!Checks.areEqual(cast, other.cast)) {
      return false;
    }
    if (!Checks.areEqual(director, other.director)) {
      return false;
    }
    if (!Checks.areEqual(duration, other.duration)) {
      return false;
    }
    if (!Checks.areEqual(trailer, other.trailer)) {
      return false;
    }
    if (!Checks.areEqual(mpaa, other.mpaa)) {
      return false;
    }
    if (!Checks.areEqual(tmdb, other.tmdb)) {
      return false;
    }
    return true;
  }

  /**
   * name is excluded here as it is in equals, so instances that are equal under equals get the
   * same hash.
   */
  @Override
  public int hashCode() {
    // Folds the fields in declaration order from plot through mpaa, each with multiplier 31,
    // starting from plot's hash times 31. A null plot hashes as 0.
    int result =
        LayoutFactory.hashStep(
            LayoutFactory.hashStep(
                LayoutFactory.hashStep(
                    LayoutFactory.hashStep(
                        LayoutFactory.hashStep(
                            LayoutFactory.hashStep(
                                LayoutFactory.hashStep(
                                    LayoutFactory.hashStep(
                                        LayoutFactory.hashStep(
                                            LayoutFactory.hashStep(
                                                (plot == null ? 0 : plot.hashCode()) * 31, 31, year),
                                            31,
                                            rating),
                                        31,
                                        backdrop),
                                    31,
                                    ext),
                                31,
                                genre),
                            31,
                            cast),
                        31,
                        director),
                    31,
                    duration),
                31,
                trailer),
            31,
            mpaa);
    // tmdb is added last without a multiplier and without the null guard that plot gets; the
    // constructor checks it instead.
    return tmdb.hashCode() + result;
  }

  @Override
  public String toString() {
    // Everything up to "tmdb=" is built in the StringBuilder, while tmdb and the closing
    // parenthesis go to LayoutFactory.concatenate as separate arguments.
    return LayoutFactory.concatenate(
        new StringBuilder("VodInfo(plot=")
            .append(plot)
            .append(", year=")
            .append(year)
            .append(", rating=")
            .append(rating)
            .append(", backdrop=")
            .append(backdrop)
            .append(", ext=")
            .append(ext)
            .append(", genre=")
            .append(genre)
            .append(", cast=")
            .append(cast)
            .append(", director=")
            .append(director)
            .append(", duration=")
            .append(duration)
            .append(", trailer=")
            .append(trailer)
            .append(", mpaa=")
            .append(mpaa)
            .append(", tmdb="),
        tmdb,
        ")");
  }
}
