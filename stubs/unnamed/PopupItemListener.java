package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** UI toolkit piece: a click on a choice of a spinner's dropdown selects it in the spinner and closes the dropdown. */
public final class PopupItemListener implements AdapterView.OnItemClickListener {
    public final DropdownPopup popup;

    public PopupItemListener(DropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpinnerView spinner = this.popup.anchor;
        spinner.setSelection(position);
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, this.popup.listAdapter.getItemId(position));
        }
        this.popup.dismiss();
    }
}
