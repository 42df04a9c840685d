/*
 * Final subclass of SyntaxNode that adds no members of its own.
 */
package app.syntax;

import node.SyntaxNode;

public final class CommentToken extends SyntaxNode {}
