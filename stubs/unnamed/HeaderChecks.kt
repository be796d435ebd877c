// Library piece (the bundled HTTP client): the checks of a header's name and value and of a
// request method's body, under the names RequestBuilder2 calls.
package unnamed

/** A header name must be non-empty printable ASCII without spaces. */
fun String.checkName() {
    require(isNotEmpty()) { "name is empty" }
    for (i in indices) {
        val c = this[i]
        require(c in '\u0021'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in header name: $this" }
    }
}

/** A header value may hold tabs and printable ASCII only. */
fun String.checkValue(name: String) {
    for (i in indices) {
        val c = this[i]
        require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in $name value" }
    }
}

/** GET and HEAD requests carry no body; every other method may. */
fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")
