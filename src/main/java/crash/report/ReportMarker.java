/*
 * Declares no members, so implementing it adds only a type and no methods.
 */
package crash.report;

public interface ReportMarker {
}
