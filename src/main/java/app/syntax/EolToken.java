/*
 * LexerState that returns null for every character and prints as EOL; its constructor passes the
 * given state to LexerState.
 */
package app.syntax;

import lexer.LexerState;
import scan.ScanResult;

public final class EolToken extends LexerState {
  @Override
  public final ScanResult onChar(char c) {
    return null;
  }

  @Override
  public final String toString() {
    return "EOL";
  }

  public EolToken(LexerState token) {
    super(token);
  }
}
