package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** A screen's search box changed (kind 0: Search looks the text up; kind 1: Movies / TV Shows filters its titles as the user types). */
public final class QueryWatcher implements TextWatcher {
    public final Object screen;
    public final int kind;

    public QueryWatcher(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        switch (kind) {
            case 0:
                ((SearchPanel) screen).runSearch();
                return;
            case 1:
                ((CategoryScreen) screen).applyFilter();
                return;
            default:
                throw new IllegalStateException("Unknown query kind " + kind);
        }
    }
}
