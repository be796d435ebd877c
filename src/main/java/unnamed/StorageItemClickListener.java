/*
 * Handles a tap in a storage browser dialog's list by reading the tapped row from the list
 * currently held in rows. A system-picker row dismisses the dialog and runs that callback, and a
 * file row dismisses it and passes the file on. A roots or directory row calls
 * Assertions.showDirectory with the same dialog, list view and rows, so browsing continues in
 * place. A null lookup, or a row matching none of these, does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Ref;

public final class StorageItemClickListener implements AdapterView.OnItemClickListener {
    public final Ref.ObjectRef rows;
    public final AlertDialog dialog;
    public final Supplier onSystemPicker;
    public final RecordMapper onFile;
    public final LinkedHashMap rootMap;
    public final Set rootDirs;
    public final String appPath;
    public final ListView listView;
    public final Activity activity;

    public StorageItemClickListener(Ref.ObjectRef matchBox, AlertDialog alertDialog, SystemPickerCallback systemPickerCallback, FileOpenCallback fileOpenCallback, LinkedHashMap linkedHashMap, Set set, String str, ListView listView, Activity activity) {
        this.rows = matchBox;
        this.dialog = alertDialog;
        this.onSystemPicker = systemPickerCallback;
        this.onFile = fileOpenCallback;
        this.rootMap = linkedHashMap;
        this.rootDirs = set;
        this.appPath = str;
        this.listView = listView;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Ref.ObjectRef matchBox = this.rows;
        Intrinsics.checkNotNullParameter(matchBox, "$rows");
        Supplier supplier = this.onSystemPicker;
        Intrinsics.checkNotNullParameter(supplier, "$onSystemPicker");
        RecordMapper recordMapper = this.onFile;
        Intrinsics.checkNotNullParameter(recordMapper, "$onFile");
        LinkedHashMap linkedHashMap = this.rootMap;
        Intrinsics.checkNotNullParameter(linkedHashMap, "$rootMap");
        Set set = this.rootDirs;
        Intrinsics.checkNotNullParameter(set, "$rootDirs");
        String str = this.appPath;
        Intrinsics.checkNotNullParameter(str, "$appPath");
        ListView listView = this.listView;
        Intrinsics.checkNotNullParameter(listView, "$lv");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$a");
        // rows is read at click time, so whatever list it holds when the tap happens decides which
        // row the position maps to.
        FileEntry fileEntry = (FileEntry) ListUtils.getOrNull(i, (List) matchBox.element);
        if (fileEntry != null) {
            // The system-picker flag is checked first, so it wins even if the row also carries a
            // file or directory.
            if (fileEntry.isSystemPicker) {
                this.dialog.dismiss();
                supplier.invoke();
                return;
            }
            File file = fileEntry.file;
            if (file != null) {
                this.dialog.dismiss();
                recordMapper.invoke(file);
            } else if (fileEntry.isRoots || fileEntry.directory != null) {
                // A roots row passes its directory field too, which may be null; the dialog stays
                // open on this path.
                File file2 = fileEntry.directory;
                AlertDialog alertDialog = this.dialog;
                Assertions.showDirectory(linkedHashMap, alertDialog, set, str, matchBox, listView, activity, file2);
            }
        }
    }
}
