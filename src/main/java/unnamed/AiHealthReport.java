/*
 * Holds the outcome of a scan: the findings list, how many titles and channels were scanned, and a
 * fixed advisory label. summarize turns these into a one-sentence message, and equals, hashCode
 * and toString cover all three fields.
 */
package unnamed;

import java.util.List;

public final class AiHealthReport {
    public final List findings;
    public final int scannedCount;
    public final String label;

    public AiHealthReport(int i, List list) {
        this.findings = list;
        this.scannedCount = i;
        // Every instance gets the same label, so the label never tells two reports apart in
        // equals.
        this.label = "advisory, based on what the provider supplied";
    }

    public final String summarize() {
        if (this.findings.isEmpty()) {
            return "I checked " + this.scannedCount + " titles and channels and found nothing to flag. (" + this.label + ")";
        }
        // With 3 findings the message reads "...found 3 suggestion(s). Nothing was changed." and
        // then the label in parentheses.
        int size = this.findings.size();
        StringBuilder sb = new StringBuilder();
        sb.append("I checked ");
        sb.append(this.scannedCount);
        sb.append(" titles and channels and found ");
        sb.append(size);
        sb.append(" suggestion(s). Nothing was changed. (");
        return LayoutFactory.concatenate(sb, this.label, ")");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiHealthReport)) {
            return false;
        }
        AiHealthReport aiHealthReport = (AiHealthReport) obj;
        if (!Intrinsics.areEqual(this.findings, aiHealthReport.findings)) {
            return false;
        }
        if (this.scannedCount != aiHealthReport.scannedCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, aiHealthReport.label)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((this.findings.hashCode() * 31) + this.scannedCount) * 31) + this.label.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AiHealthReport(findings=");
        sb.append(this.findings);
        sb.append(", scanned=");
        sb.append(this.scannedCount);
        sb.append(", label=");
        return LayoutFactory.concatenate(sb, this.label, ")");
    }
}
