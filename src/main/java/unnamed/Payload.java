/*
 * Holds a search prompt with its candidate titles and an optional taste list, and turns them into
 * one JSON object; equals, hashCode and toString all cover the same three fields. candidates and
 * taste are not null-checked, yet toJson and hashCode call methods on both, so callers must pass
 * non-null lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prompt, candidate titles and optional taste list, serialised as one JSON object.
 */
public final class Payload {

    public final String prompt;

    public final List candidates;

    public final List taste;

    public Payload(String prompt, ArrayList candidates, List taste) {
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        this.prompt = prompt;
        this.candidates = candidates;
        this.taste = taste;
    }

    public String toJson() {
        try {
            JSONObject root = new JSONObject();
            // Each payload carries v set to 1 alongside the prompt.
            root.put("v", 1);
            root.put("prompt", this.prompt);
            JSONArray cands = new JSONArray();
            Iterator iterator = this.candidates.iterator();
            while (iterator.hasNext()) {
                SearchCandidate cand = (SearchCandidate) iterator.next();
                // Each candidate becomes its own object of key, title and category, kept in list
                // order.
                cands.put(
                        new JSONObject()
                                .put("key", cand.key)
                                .put("title", cand.title)
                                .put("category", cand.category));
            }
            root.put("candidates", cands);
            Collection collection = this.taste;
            // An empty taste list leaves the taste key out entirely instead of writing an empty
            // array.
            if (!collection.isEmpty()) {
                root.put("taste", new JSONArray(collection));
            }
            return root.toString();
        } catch (Throwable th) {
            // JSONException is checked, so rethrow passes it on unchanged without toJson having to
            // declare it.
            throw rethrow(th);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Payload)) {
            return false;
        }
        Payload payload = (Payload) other;
        if (!Intrinsics.areEqual(this.prompt, payload.prompt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidates, payload.candidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taste, payload.taste)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.prompt.hashCode();
        int hashCode = this.candidates.hashCode();
        // Combines as (prompt * 31 + candidates) * 31 + taste; with hashes 1, 2 and 3 that is (31
        // + 2) * 31 + 3 = 1026.
        return this.taste.hashCode() + ((hashCode + (i * 31)) * 31);
    }

    public String toString() {
        return "Payload(prompt=" + this.prompt + ", candidates=" + this.candidates + ", taste=" + this.taste + ")";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
