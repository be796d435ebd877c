package unnamed;

import java.util.List;

/** An online-AI answer: its text, the candidate keys it picked, and the actions it proposes. */
public final class AiSuccess extends AiWrapperResult {
    public final String summary;
    public final List<String> ids;
    public final List<AiAction> directives;

    public AiSuccess(String summary, List<String> ids, List<AiAction> directives) {
        this.summary = summary;
        this.ids = ids;
        this.directives = directives;
    }
}
