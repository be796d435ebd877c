package unnamed;

import java.util.Objects;

/** Opens a section of the main screen (its rail id, such as "movies" or "guide"). */
public final class OpenSettingAction extends AssistantAction {
    public final String key;

    public OpenSettingAction(String key) {
        this.key = key;
    }

    @Override
    public String getLabel() {
        return "Open " + key.replace('_', ' ');
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenSettingAction && Objects.equals(key, ((OpenSettingAction) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
