/*
 * Callback holding an activity and a type. On each result it calls noteStateNotSaved on the
 * activity's fragments, whatever the type or the value passed.
 */
package unnamed;

public final class ConfigCallback implements ResultCallback2 {
    public final int type;
    public final BaseActivity activity;

    public ConfigCallback(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // unnamed.ResultCallback2
    public final void onResult(Object newConfig) {
        switch (this.type) {
            case 0:
                this.activity.fragments.noteStateNotSaved();
                return;
            default:
                this.activity.fragments.noteStateNotSaved();
                return;
        }
    }
}
