/*
 * Runs one assistant task when invoked, chosen by taskIndex at construction. For task 0 it reads
 * the last movie-night plan, builds a copy with one pick replaced by the first alternative, stores
 * it and returns a chat result describing it. If there is no plan or nothing can be swapped, it
 * returns a result with a fixed message instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Task 0 swaps one movie in the current night. Any other taskIndex forwards request to
 * AssistantScreen.handleAction and returns Unit.INSTANCE.
 */
public final class SwapMovieAction extends AbstractFunction2 implements Function0<Object> {
    public final AssistantAction request;
    public final int taskIndex;
    public final AssistantScreen owner;

    public SwapMovieAction(AssistantScreen assistantScreen, AssistantAction assistantAction, int i) {
        super(0);
        this.taskIndex = i;
        this.owner = assistantScreen;
        this.request = assistantAction;
    }

    @Override
    public final Object invoke() {
        switch (this.taskIndex) {
            case 0: {
                LibraryRequestHandler libraryRequestHandler = this.owner.suggestions;
                // For task 0 the request must be a RequestAction, or this cast throws a
                // ClassCastException.
                int index = ((RequestAction) this.request).movieIndex;
                AiNight aiNight = libraryRequestHandler.getLastPlan();
                ChatResult chatResult;
                if (aiNight != null) {
                    AiNight swapped = null;
                    // A swap needs a valid pick index and at least one alternative. With picks [A,
                    // B, C], alternatives [D, E] and index 1, the new picks are [A, D, C].
                    if (index >= 0) {
                        List movies = aiNight.picks;
                        if (index < movies.size()) {
                            List alternatives = aiNight.rest;
                            if (!alternatives.isEmpty()) {
                                // Copying the picks leaves the stored plan's list untouched until
                                // setLastPlan is called.
                                ArrayList list = new ArrayList<>(movies);
                                list.set(index, alternatives.get(0));
                                List rest = ListUtils.drop(alternatives, 1);
                                String intro = aiNight.intro;
                                Intrinsics.checkNotNullParameter(intro, "intro");
                                List notes = aiNight.notes;
                                Intrinsics.checkNotNullParameter(notes, "notes");
                                // The intro and notes carry over unchanged into the new plan.
                                swapped = new AiNight(list, rest, intro, notes);
                            }
                        }
                    }
                    if (swapped != null) {
                        // lastPlan is replaced only when a swap was built.
                        libraryRequestHandler.setLastPlan(swapped);
                        chatResult = libraryRequestHandler.buildPlanResult(swapped, Collections.emptyList());
                    } else {
                        // When the swap cannot be built, the current picks are returned together
                        // with the message.
                        chatResult = LibraryRequestHandler.Companion.createResult("I have no other suitable movies to swap in.", aiNight.picks, Collections.emptyList(), Collections.emptyList());
                    }
                } else {
                    // With no stored plan, the result carries a single suggestion that lets the
                    // user ask for a movie night.
                    chatResult = LibraryRequestHandler.Companion.createResult("There is no movie night to change. Ask me to \"Create a movie night\" first.", Collections.emptyList(), Collections.emptyList(), Collections.singletonList("Create a movie night"));
                }
                return chatResult;
            }
            default:
                this.owner.handleAction(this.request);
                return Unit.INSTANCE;
        }
    }
}
