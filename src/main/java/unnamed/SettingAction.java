package unnamed;

import com.dorrorio.lite.ui.MainActivity;
import kotlin.Unit;

/**
 * The parental-controls row's action: without a PIN it asks for a new one; with a PIN the menu
 * opens only after the PIN is entered. The rows are refreshed after each change.
 */
public final class SettingAction extends AbstractFunction2 implements Supplier {
    public final SettingsPage page;
    public final int kind;

    public SettingAction(SettingsPage page, int kind) {
        super(0);
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = page.activity;
        ParentalControl parental = new ParentalControl(activity);
        Supplier onChanged = new SettingRow(page, 6);
        if (!parental.isPinSet()) {
            MiscUtils.showPinDialog(activity, parental, new DialogCallback(onChanged, activity, 3));
        } else {
            AppUtils.promptPin(activity, "Parental controls - enter PIN", new DialogCallback(activity, onChanged, 2));
        }
        return Unit.INSTANCE;
    }
}
