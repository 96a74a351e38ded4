// The app's script for saving an article: getArticle asks for the article's page,
// parseArticle turns the fetched page into content boxes (text and image).
function getArticle(json) {
    var req = JSON.parse(json);
    if (!req.news_id) return JSON.stringify({is_error: true});
    return JSON.stringify({
        is_error: false, is_next_function: true, next_function: "parseArticle",
        request: {url: "http://api.news.example/news/" + req.news_id + ".html", method: "GET", header: {"Accept": "text/html"}},
        temp_data: req.news_id
    });
}

function parseArticle(json) {
    var html = JSON.parse(json).request_content;
    var boxes = [];
    var re = /<p>([\s\S]*?)<\/p>|<img[^>]*src="([^"]+)"/g;
    var m;
    while ((m = re.exec(html)) !== null) {
        if (m[2]) boxes.push({type: "image", content: m[2]});
        else boxes.push({type: "text", content: m[1].replace(/<[^>]+>/g, "").trim()});
    }
    if (boxes.length == 0) return JSON.stringify({is_error: true});
    return JSON.stringify({is_error: false, is_next_function: false, content: JSON.stringify(boxes)});
}
