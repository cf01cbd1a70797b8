package app.network

import rxhttp.await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

// The app's names for RxHttp's request builder and its await (used by the place search).

typealias Request = RxHttp

/** Sends [request] and parses the reply with [parser]. */
suspend fun <T> fetchParsed(request: Request, parser: Parser<T>): T = request.await(parser)
