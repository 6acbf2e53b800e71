/*
 * Turns an estimated total and the current elapsed milliseconds into a long.
 */
package app.download.service.config;

public interface ElapsedCalculator {
    long computeElapsed(int estimatedTotal, int currentElapsedMs);
}
