/** Stand-in for the review library's review info. */
package review;

public interface ReviewInfo {
}
