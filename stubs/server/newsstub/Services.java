/*
 * The news stand-in's services that take input (NewsStubServer hands them each request first). They
 * keep what they are sent in memory while the server runs:
 *   feeds.example/push/register.php?...&regid=T    keeps the push token T;
 *                                                   answers {"code":0,"regid":T,"devices":<tokens kept>}
 *   feeds.example/poll/result.php?id=P[&ck=OP_n]   counts the vote OP_n for poll P and answers the share of
 *                                                   each option in whole percent, {"id":P,"response":{"OP_1":"47",..}};
 *                                                   the counts start from stubs/content/feeds.example/poll/
 *                                                   result.php/id=P ({"id":P,"votes":{"OP_1":23,..}})
 *   comments.example/api/3.0/...                    a comment service, by thread identifier (thread:ident=X):
 *     threads/listPosts.json   the thread's posts, newest first
 *     threads/details.json     its id, canPost, isClosed and number of posts
 *     posts/create.json        (form: thread=<thread id>, author_name, author_email, message) adds a post
 *     posts/vote.json          (form: post, vote) vote 1 adds a like to the post, 0 takes one back
 *     A thread starts with the posts and details of its documents in stubs/content/comments.example
 *     (those whose query names thread:ident=X); one with no documents starts empty, open to posts.
 *   vuukle.com/api.asmx/getCommentCountListByHost?...&list=ID,ID   {"ID":"<posts of thread article_ID>",..}
 * Any other request is not theirs (null), and NewsStubServer serves a document.
 */
package newsstub;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class Services {

	private final File content;
	private final List<String> tokens = new ArrayList<>();
	private final Map<String, Map<String, Object>> polls = new HashMap<>();
	private final Map<String, Map<String, Object>> threads = new HashMap<>();
	private int postsMade;

	Services(File content) {
		this.content = content;
	}

	/** The JSON answer to a request of the services, or null for a request that is not theirs. */
	synchronized String answer(String host, String path, String query, String form) throws IOException {
		Map<String, String> in = params(query);
		in.putAll(params(form));
		if (host.equals("feeds.example") && path.equals("/push/register.php")) {
			tokens.add(in.get("regid"));
			return json(map("code", 0, "regid", in.get("regid"), "devices", tokens.size()));
		}
		if (host.equals("feeds.example") && path.equals("/poll/result.php")) {
			return poll(in.get("id"), in.get("ck"));
		}
		if (host.equals("vuukle.com") && path.equals("/api.asmx/getCommentCountListByHost")) {
			Map<String, Object> counts = new LinkedHashMap<>();
			for (String id : in.get("list").split(",")) {
				counts.put(id, String.valueOf(posts(thread("article_" + id)).size()));
			}
			return json(counts);
		}
		if (host.equals("comments.example") && path.startsWith("/api/3.0/")) {
			return comments(path.substring(9), in);
		}
		return null;
	}

	private String poll(String id, String vote) throws IOException {
		Map<String, Object> votes = polls.get(id);
		if (votes == null) {
			File counts = new File(content, "feeds.example/poll/result.php/id=" + id);
			if (!counts.isFile()) {
				return json(map("code", 2, "response", "Unknown poll " + id));
			}
			votes = (Map<String, Object>) ((Map<String, Object>) read(counts)).get("votes");
			polls.put(id, votes);
		}
		if (vote != null && votes.containsKey(vote)) {
			votes.put(vote, ((Number) votes.get(vote)).longValue() + 1);
		}
		long total = 0;
		for (Object count : votes.values()) {
			total += ((Number) count).longValue();
		}
		Map<String, Object> percent = new LinkedHashMap<>();
		for (Map.Entry<String, Object> option : votes.entrySet()) {
			percent.put(option.getKey(), String.valueOf(total == 0 ? 0 : Math.round(100.0 * ((Number) option.getValue()).longValue() / total)));
		}
		return json(map("id", id, "response", percent));
	}

	private String comments(String call, Map<String, String> in) throws IOException {
		switch (call) {
		case "threads/listPosts.json":
		case "threads/details.json": {
			if (in.get("thread:ident") == null) {
				return json(map("code", 2, "response", "Invalid argument, 'thread': missing"));
			}
			Map<String, Object> thread = thread(in.get("thread:ident"));
			if (call.equals("threads/details.json")) {
				Map<String, Object> details = new LinkedHashMap<>((Map<String, Object>) thread.get("details"));
				details.put("posts", posts(thread).size());
				return json(map("code", 0, "response", details));
			}
			List<Map<String, Object>> newestFirst = new ArrayList<>(posts(thread));
			newestFirst.sort(Comparator.comparing((Map<String, Object> post) -> (String) post.get("createdAt")).reversed());
			return json(map("code", 0, "cursor", map("hasNext", false, "next", null), "response", newestFirst));
		}
		case "posts/create.json":
			for (Map<String, Object> thread : threads.values()) {
				Map<String, Object> details = (Map<String, Object>) thread.get("details");
				if (details.get("id").equals(in.get("thread"))) {
					Map<String, Object> post = map("id", "p" + (9900001 + postsMade++), "thread", details.get("id"),
							"forum", details.get("forum"),
							"createdAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()),
							"message", "<p>" + in.get("message") + "</p>", "isApproved", true,
							"author", map("name", in.get("author_name"), "email", in.get("author_email"), "isAnonymous", true),
							"likes", 0, "dislikes", 0);
					posts(thread).add(post);
					return json(map("code", 0, "response", post));
				}
			}
			return json(map("code", 2, "response", "Invalid argument, 'thread': Unable to find thread '" + in.get("thread") + "'"));
		case "posts/vote.json":
			for (Map<String, Object> thread : threads.values()) {
				for (Map<String, Object> post : posts(thread)) {
					if (post.get("id").equals(in.get("post"))) {
						long delta = "1".equals(in.get("vote")) ? 1 : -1;
						post.put("likes", Math.max(0, ((Number) post.get("likes")).longValue() + delta));
						return json(map("code", 0, "response", map("id", post.get("id"), "vote", Long.parseLong(in.get("vote")), "delta", delta)));
					}
				}
			}
			return json(map("code", 2, "response", "Invalid argument, 'post': Unable to find post '" + in.get("post") + "'"));
		default:
			return null;
		}
	}

	/** The thread of an identifier, made from its documents (or empty) the first time it is asked for. */
	private Map<String, Object> thread(String ident) throws IOException {
		Map<String, Object> thread = threads.get(ident);
		if (thread == null) {
			Map<String, Object> details = map("id", String.valueOf(5039000001L + threads.size()), "forum", "newsportal",
					"identifiers", List.of(ident), "canPost", true, "isClosed", false);
			List<Object> posts = new ArrayList<>();
			File doc = document("threads/details.json", ident);
			if (doc != null) {
				details = (Map<String, Object>) ((Map<String, Object>) read(doc)).get("response");
			}
			doc = document("threads/listPosts.json", ident);
			if (doc != null) {
				posts = (List<Object>) ((Map<String, Object>) read(doc)).get("response");
			}
			thread = map("details", details, "posts", posts);
			threads.put(ident, thread);
		}
		return thread;
	}

	private static List<Map<String, Object>> posts(Map<String, Object> thread) {
		return (List<Map<String, Object>>) thread.get("posts");
	}

	/** The comment service's document for a call whose query names thread:ident=ident, if there is one. */
	private File document(String call, String ident) {
		File[] docs = new File(content, "comments.example/api/3.0/" + call).listFiles();
		for (File doc : docs == null ? new File[0] : docs) {
			for (String param : doc.getName().split("&")) {
				if (param.equals("thread:ident=" + ident)) {
					return doc;
				}
			}
		}
		return null;
	}

	/** A form or query's parameters, each name and value decoded. */
	private static Map<String, String> params(String encoded) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String param : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
			int eq = param.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? param : param.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(param.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Object read(File file) throws IOException {
		Reader reader = new Reader(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		return reader.value();
	}

	/** JSON text of maps, lists, strings, numbers, booleans and null. */
	static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			return out.append(']').toString();
		}
		if (value instanceof String) {
			StringBuilder out = new StringBuilder("\"");
			for (char c : ((String) value).toCharArray()) {
				out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
			return out.append('"').toString();
		}
		return String.valueOf(value);
	}

	/** Reads one JSON value: objects as maps (in order), arrays as lists, numbers as Long or Double. */
	private static class Reader {
		private final String text;
		private int at;

		Reader(String text) {
			this.text = text;
		}

		Object value() {
			char c = next();
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				while (next() != '}') {
					at--;
					String key = (String) value();
					next(); // the colon
					map.put(key, value());
					if (next() != ',') {
						at--;
					}
				}
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				while (next() != ']') {
					at--;
					list.add(value());
					if (next() != ',') {
						at--;
					}
				}
				return list;
			}
			if (c == '"') {
				StringBuilder out = new StringBuilder();
				for (char d = text.charAt(at++); d != '"'; d = text.charAt(at++)) {
					if (d == '\\') {
						d = text.charAt(at++);
						d = d == 'u' ? (char) Integer.parseInt(text.substring(at, at += 4), 16)
								: d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
					}
					out.append(d);
				}
				return out.toString();
			}
			int start = at - 1;
			while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
				at++;
			}
			String word = text.substring(start, at);
			switch (word) {
			case "true":
				return true;
			case "false":
				return false;
			case "null":
				return null;
			default:
				return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
			}
		}

		/** The next character that is not white space, moved past. */
		private char next() {
			while (Character.isWhitespace(text.charAt(at))) {
				at++;
			}
			return text.charAt(at++);
		}
	}
}
