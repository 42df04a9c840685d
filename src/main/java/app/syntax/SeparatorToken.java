/*
 * Final subclass of ProductHeader that adds no members of its own.
 */
package app.syntax;

import product.ProductHeader;

public final class SeparatorToken extends ProductHeader {}
