/*
 * SyntaxNode that keeps, as delegate, the node given at construction.
 */
package app.syntax;

import node.SyntaxNode;

public final class WrappedToken extends SyntaxNode {
  public final SyntaxNode delegate;

  public WrappedToken(SyntaxNode token) {
    this.delegate = token;
  }
}
