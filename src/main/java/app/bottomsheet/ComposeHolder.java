/*
 * Holds one shared composable lambda, built once when the class loads, from
 * SheetContentLambdas.defaultContent with false and a fixed key.
 */
package app.bottomsheet;

import lambdafactory.ComposableLambdas;

import lambdas.ComposableLambda;

import sheetcontent.SheetContentLambdas;

public abstract class ComposeHolder {

    public static final ComposableLambda defaultPalette = ComposableLambdas.composableLambdaInstance(
            SheetContentLambdas.defaultContent,
            false,
            -1934109381
    );
}
