package unnamed

/** The answer to a live TV question: its header text, the programme cards and notes on what was not checked. */
class GuideReport(val text: String, val channels: List<ChannelPick>, val notes: List<String>)
