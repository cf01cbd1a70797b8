package app.network;

import kotlin.Metadata;
import rxhttp.wrapper.parse.SimpleParser;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\0"},
        d2 = {"rxhttp/IRxHttpKt$await$2", "Lrxhttp/wrapper/parse/SimpleParser;", "rxhttp"}
)
public final class AwaitStringParserC extends SimpleParser<String> {
}
