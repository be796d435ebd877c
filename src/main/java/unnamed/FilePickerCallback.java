package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The result of the assistant's voice input (kind 0, the only one): the best recognized phrase
 * goes into the question field and is asked.
 */
public final class FilePickerCallback implements ResultCallback {
    public final int kind;
    public final AssistantScreen screen;

    public FilePickerCallback(int kind, AssistantScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
        if (results == null || results.isEmpty()) {
            return;
        }
        screen.inputField.setText(results.get(0));
        screen.submitQuestion();
    }
}
