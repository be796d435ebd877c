package unnamed

/** An action proposed by the online AI: open the detail page of a candidate, or open a section. */
sealed class AiAction

data class OpenDetailAction(@JvmField val key: String) : AiAction()

data class OpenSectionAction(@JvmField val section: String) : AiAction()
