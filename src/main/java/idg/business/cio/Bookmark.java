package idg.business.cio;

/**
 * One saved article, the element of ResultList.
 */
public class Bookmark {
}
