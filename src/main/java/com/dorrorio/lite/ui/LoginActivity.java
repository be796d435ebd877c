/*
 * Builds the whole form in code and wires its three buttons to background work. Sign in and Load
 * playlist each check their input, show a progress text, disable their own button and queue a
 * TaskRunnable on the single worker thread with the status label and button it reports back to.
 * Choose file goes through MenuActionHandler, which may park the picker in pendingAction until a
 * permission answer arrives; the picker's result comes back in onActivityResult and is queued as a
 * SwitchTask. The worker thread is shut down when the activity is destroyed.
 */
package com.dorrorio.lite.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import unnamed.BaseActivity;
import unnamed.Credentials;
import unnamed.DorrorioTools;
import unnamed.FileUtils;
import unnamed.MenuActionHandler;
import unnamed.SwitchTask;
import unnamed.TaskRunnable;

/**
 * Adds a playlist source: signs in to an Xtream-style server (server, user name, password), or
 * loads an M3U playlist from a URL, a file path or a file chosen in the system picker. With the
 * extra add=true it adds another source to the saved ones; the new source becomes the active one
 * and the main screen starts.
 */
public final class LoginActivity extends BaseActivity {
    // Read by the result tasks only so that this class is loaded first; it holds no setting.
    public static final int DEFAULT_FLAG = 0;
    /**
     * The request code that tells the picker's result apart from any other activity result.
     */
    private static final int PICK_FILE = 43;

    /**
     * Bound to the main looper, so work posted to it from the worker thread runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread only, so queued sign-ins and playlist loads run one at a time in the order they
     * were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // The file picker to open once the storage permission request (42) is answered.
    public Function0<Object> pendingAction;
    private TextView pickerLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra only changes the header text here.
        boolean adding = getIntent().getBooleanExtra("add", false);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = DorrorioTools.dpToPixels(this, 32);
        form.setPadding(pad, pad, pad, pad);
        form.addView(DorrorioTools.createHeader(this, adding ? "Add playlist" : "Welcome to DorroRio Lite",
                "Sign in to your provider's server, or load an M3U playlist"));

        form.addView(section("XTREAM CODES ACCOUNT"));
        EditText host = field("Server URL, e.g. http://example.com:8080", InputType.TYPE_TEXT_VARIATION_URI);
        EditText user = field("Username", InputType.TYPE_CLASS_TEXT);
        EditText pass = field("Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(host);
        form.addView(user);
        form.addView(pass);
        Button signIn = button("Sign in");
        form.addView(signIn);
        TextView status = DorrorioTools.createLabel(this, "", 14.0f, false);
        form.addView(status);
        // The button is captured for the result tasks, which enable it again after an error.
        Ref.ObjectRef<Button> signInRef = new Ref.ObjectRef<>();
        signInRef.element = signIn;
        signIn.setOnClickListener(v -> {
            String server = host.getText().toString().trim();
            String name = user.getText().toString().trim();
            // The password is not trimmed and may be empty; only the server and user name must be
            // non-blank.
            String password = pass.getText().toString();
            if (server.isEmpty() || name.isEmpty()) {
                showError(status, "Enter the server URL and your username");
                return;
            }
            showProgress(status, "Checking your account\u2026");
            // Disabled before queueing so a second tap cannot queue a second check while the first
            // runs.
            signIn.setEnabled(false);
            executor.execute(new TaskRunnable(new Credentials(server, name, password), this, status, signInRef, 7));
        });

        form.addView(section("M3U PLAYLIST"));
        EditText source = field("M3U URL or file path", InputType.TYPE_TEXT_VARIATION_URI);
        form.addView(source);
        Button load = button("Load playlist");
        form.addView(load);
        Button pick = button("Choose M3U file\u2026");
        form.addView(pick);
        TextView m3uStatus = DorrorioTools.createLabel(this, "", 14.0f, false);
        form.addView(m3uStatus);
        load.setOnClickListener(v -> {
            String raw = source.getText().toString().trim();
            if (raw.isEmpty()) {
                showError(m3uStatus, "Enter the playlist's URL or file path");
                return;
            }
            showProgress(m3uStatus, "Loading playlist\u2026");
            load.setEnabled(false);
            executor.execute(new TaskRunnable(raw, this, m3uStatus, load, 6));
        });
        Ref.ObjectRef<Button> pickRef = new Ref.ObjectRef<>();
        pickRef.element = pick;
        // Asks for the storage permission first where the system needs it (MenuActionHandler 8).
        pick.setOnClickListener(v -> new MenuActionHandler(this, m3uStatus, pickRef, 8).invoke());

        ScrollView scroll = new ScrollView(this);
        scroll.setBackground(DorrorioTools.backgroundGradient());
        scroll.setFillViewport(true);
        scroll.addView(form);
        setContentView(scroll);
        host.requestFocus();
    }

    /** Opens the system file picker for an M3U file; the result is imported in onActivityResult. */
    public void showPlaylistSourcePicker(TextView label, Button go) {
        // Kept so onActivityResult, which gets no view, knows which label to update.
        pickerLabel = label;
        // The type filter matches every file, so the picker does not hide files by their MIME
        // type.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        try {
            startActivityForResult(intent, PICK_FILE);
        } catch (ActivityNotFoundException noPicker) {
            // The exception is thrown when no installed app handles ACTION_OPEN_DOCUMENT.
            showError(label, "This device has no file picker - type the file's path above and use Load playlist");
            go.requestFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getData is only read when data is non-null, because a cancelled picker may return no
        // intent.
        Uri uri = data != null ? data.getData() : null;
        // Results for other request codes, cancelled picks and empty results all return here
        // without any message.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || uri == null) {
            return;
        }
        // After the activity is recreated the field is null again, so the progress text is skipped
        // while the import still runs.
        if (pickerLabel != null) {
            showProgress(pickerLabel, "Reading the file\u2026");
        }
        executor.execute(new SwitchTask(this, uri, FileUtils.fileNameFor(uri.toString()), 7));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system picker needs no permission, so it opens whatever the answer was.
        Function0<Object> action = pendingAction;
        // Cleared before the code check, so an answer to any request drops the parked action and
        // it can run at most once.
        pendingAction = null;
        if (requestCode == 42 && action != null) {
            action.invoke();
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown lets a task that is already running or queued finish, but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    private TextView section(String text) {
        TextView label = DorrorioTools.createLabel(this, text, 12.0f, true);
        label.setTextColor(-7697782);
        label.setLetterSpacing(0.18f);
        label.setPadding(0, DorrorioTools.dpToPixels(this, 24), 0, DorrorioTools.dpToPixels(this, 8));
        return label;
    }

    private EditText field(String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // A URI variation alone has no input class, so TYPE_CLASS_TEXT is added; for example 0x10
        // becomes 0x11. Other types are used as given.
        field.setInputType(inputType == InputType.TYPE_TEXT_VARIATION_URI ? InputType.TYPE_CLASS_TEXT | inputType : inputType);
        // Keeps each field to one line, so the keyboard's Enter cannot add a line break to a URL
        // or user name.
        field.setSingleLine();
        field.setTextColor(-1);
        field.setHintTextColor(-7697782);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the text.
        field.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return field;
    }

    private Button button(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = DorrorioTools.dpToPixels(this, 8);
        button.setLayoutParams(params);
        return button;
    }

    private static void showProgress(TextView status, String text) {
        status.setTextColor(-5000269);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showProgress except for the text colour.
     */
    private static void showError(TextView status, String text) {
        status.setTextColor(-38037);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }
}
