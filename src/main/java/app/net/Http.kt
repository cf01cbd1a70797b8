package app.net

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.await as rxAwait

// The app's names for RxHttp's request builder and its await (used by the map service calls).

typealias Http = RxHttp

/** Sends the request and parses the reply with [parser]. */
suspend fun <T> Http.await(parser: Parser<T>): T = rxAwait(parser)
