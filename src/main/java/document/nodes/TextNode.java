/*
 * Holds a run of text as a leaf node and writes it into HTML output. When pretty-printing, it
 * decides from the parent and the neighbouring siblings whether the text's whitespace is
 * normalised, trimmed at either end, indented or left out entirely. copy() and clone() both go
 * through copyNode, and toString() goes through outerHtml, so each output or copy path shares one
 * implementation.
 */
package document.nodes;

import util.StringUtil;

import java.io.IOException;

/**
 A text node.
 */
public class TextNode extends LeafNode {

    public TextNode(String text) {
        super();
        this.text = text;
    }

    /**
     * True only when the builder is non-empty and its last character is a plain space, so an empty
     * builder or a trailing tab or newline gives false.
     */
    public static boolean endsWithSpace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    /**
     * Relies on super.copy() returning an instance of this runtime class, so the cast holds for
     * subclasses too.
     */
    public TextNode copyNode() {
        return (TextNode) super.copy();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    public String normalizeText() {
        String wholeText = getWholeText();

        StringBuilder sb = StringUtil.borrowBuilder();
        // The builder comes from a pool, and releaseBuilder returns its contents and hands it
        // back, so sb must not be touched after that call.
        StringUtil.appendNormalisedText(sb, wholeText, false);
        return StringUtil.releaseBuilder(sb);
    }

    @Override
    public void outerHtmlHead(StringBuilder accum, int depth, OutputSettings out) throws IOException {
        boolean prettyPrint = out.prettyPrint;
        Element parent = parentNode instanceof Element ? (Element) parentNode : null;
        // With pretty-printing off, or under a blank-node parent, every trim flag stays false and
        // appendText receives the text unchanged in shape.
        boolean normaliseWhite = prettyPrint && !Element.isBlankNode(parentNode);
        boolean trimLeading = false, trimTrailing = false;

        if (normaliseWhite) {
            boolean isBlock = parent != null && (parent.tag.isBlock || parent.tag.formatAsBlock);

            // The first child of a block parent, or any text inside a CommentNode parent, loses
            // its leading whitespace, and the last child of a block parent loses its trailing
            // whitespace.
            trimLeading = (isBlock && siblingIndex == 0) || parentNode instanceof CommentNode;
            trimTrailing = isBlock && nextSibling() == null;
            Node next = nextSibling();
            Node prev = parentNode == null || siblingIndex <= 0 ? null : parentNode.childNodes().get(siblingIndex - 1);
            boolean isBlankText = StringUtil.isBlank(this.getWholeText());

            // Whitespace-only text is dropped when the next sibling formats as a block, is itself
            // blank text, or the previous sibling is a block element or br. For example, blank
            // text directly before a block-formatted p element writes nothing.
            if (isBlankText && (
                (next instanceof Element && ((Element) next).isFormatAsBlock(out)) ||
                    (next instanceof TextNode && StringUtil.isBlank(((TextNode) next).getWholeText())) ||
                    (prev instanceof Element && (((Element) prev).tag.isBlock || prev.normalName().equals("br"))))) {
                // if there's any following text node or a preceded block-like node, skip output
                return;
            }

            // Indents the first non-blank text of a formatAsBlock parent, or text that directly
            // follows a br, so that it starts on a new indented line.
            boolean indentIt =
                (siblingIndex == 0 && parent != null && parent.tag.formatAsBlock && !isBlankText) ||
                (siblingIndex > 0 && prev != null && prev.normalName().equals("br"));
            if (indentIt) indent(accum, depth, out);
        }

        TextFormatter.appendText(accum, getWholeText(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }

    /**
     * Text has no closing part, so all of its output is written by outerHtmlHead.
     */
    @Override
    public void outerHtmlTail(StringBuilder accum, int depth, OutputSettings out) throws IOException {}

    @Override
    public final String toString() {
        return outerHtml();
    }

    @Override
    public Object clone() {
        return copyNode();
    }

    @Override
    public Node copy() {
        return copyNode();
    }
}
