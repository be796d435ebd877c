package unnamed;

/** How online-AI reply text is cleaned before it is shown. */
public final class AiResponseRules {
    /** Markup tags and control characters other than line breaks and tabs. */
    public static final Regex STRIP_PATTERN = new Regex("<[^>]{0,200}>|[\\u0000-\\u0008\\u000B\\u000C\\u000E-\\u001F\\u007F]");
}
