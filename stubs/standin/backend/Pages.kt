// Stand-in for the app's backend: the web pages the app opens under the base URL (recharge, agreements, contact).
package standin.backend

import okhttp3.mockwebserver.MockResponse

object Pages {
    private val SECTIONS = linkedMapOf(
        "/pages/recharge/recharge" to ("Recharge" to "Payment is not available on this server: no order can be paid here."),
        "/pages/agreement/privacy-policy" to ("Privacy policy" to "This server keeps the phone number, play history, feedback and uploaded files of each account, and nothing else. They are removed when the account is deleted."),
        "/pages/agreement/user-agreement" to ("User agreement" to "By using the service you agree to play fairly and to keep your account to yourself."),
        "/pages/contact/contact" to ("Contact" to "Use the feedback page of the app; replies appear in the message centre.")
    )

    /** The page of a path; the root page shows the section named by the address after '#'. */
    fun page(path: String): MockResponse {
        val sections = SECTIONS.filterKeys { path == "/" || it == path }
        if (sections.isEmpty()) return MockResponse().setResponseCode(404)
        val html = buildString {
            append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Service</title></head><body>")
            for ((key, value) in sections) append("<section data-path=\"$key\"><h1>${value.first}</h1><p>${value.second}</p></section>")
            if (path == "/") append("<script>var h=location.hash.substring(1).split('?')[0];var s=document.querySelectorAll('section');" +
                "for(var i=0;i<s.length;i++)if(h&&s[i].getAttribute('data-path')!=h)s[i].style.display='none';</script>")
            append("</body></html>")
        }
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }
}
