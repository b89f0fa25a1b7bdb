// Stand-in for the maker's library class: the kinds of file the transfer sends.
package stark.common.basic.constant;

public enum FileType {
    IMAGE,
    VIDEO
}
