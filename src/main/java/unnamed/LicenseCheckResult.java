/*
 * Immutable value holding one license check outcome: trust level, status and license type strings
 * plus premium and assignment flags. Equality, hash and text form all cover all five fields, so
 * two results with the same values compare equal and hash alike.
 */
package unnamed;

public final class LicenseCheckResult {
   public final String trustLevel;
   public final String status;
   public final String licenseType;
   public final boolean isPremium;
   public final boolean hasAssignments;

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in declaration order, stopping at the first mismatch; the strings are
      // compared with a null-tolerant equality check.
      if (this == other) {
         return true;
      } else if (!(other instanceof LicenseCheckResult)) {
         return false;
      } else {
         LicenseCheckResult result = (LicenseCheckResult)other;
         if (!Intrinsics.areEqual(this.trustLevel, result.trustLevel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, result.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.licenseType, result.licenseType)) {
            return false;
         } else if (this.isPremium != result.isPremium) {
            return false;
         } else {
            return this.hasAssignments == result.hasAssignments;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Strings are folded in through the hash-step helper with multiplier 31; each flag adds 1231
      // for true or 1237 for false, matching Boolean.hashCode, and the running value is multiplied
      // by 31 before the last flag is added.
      return (LayoutFactory.hashStep(LayoutFactory.hashStep(this.trustLevel.hashCode() * 31, 31, this.status), 31, this.licenseType) + (this.isPremium ? 1231 : 1237)) * 31 + (this.hasAssignments ? 1231 : 1237);
   }

   @Override
   public final String toString() {
      String trustLevel = this.trustLevel;
      String status = this.status;
      String licenseType = this.licenseType;
      boolean isPremium = this.isPremium;
      boolean hasAssignments = this.hasAssignments;
      // The text form is labelled Result rather than with the class name, for example
      // Result(trustLevel=a, status=b, licenseType=c, isPremium=true, hasAssignments=false).
      return "Result(trustLevel=" + trustLevel + ", status=" + status + ", licenseType=" + licenseType + ", isPremium=" + isPremium + ", hasAssignments=" + hasAssignments + ")";
   }

   public LicenseCheckResult(String trustLevel, String status, String licenseType, boolean isPremium, boolean hasAssignments) {
      this.trustLevel = trustLevel;
      this.status = status;
      this.licenseType = licenseType;
      this.isPremium = isPremium;
      this.hasAssignments = hasAssignments;
   }
}
