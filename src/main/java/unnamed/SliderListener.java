/*
 * Forwards each slider value change, with its index and new value, to TabState.updateValue for the
 * tab state given to the constructor.
 */
package unnamed;

public final class SliderListener extends ListenerAdapter {

    public final TabState host;

    public SliderListener(TabState tabState) {
        super(tabState);
        this.host = tabState;
    }

    @Override
    public final void onValueChanged(int i, float f) {
        TabState.updateValue(this.host, i, f);
    }
}
