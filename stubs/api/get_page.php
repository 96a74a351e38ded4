[
  {"cat_id": "1", "cat_name": "Tin tức", "child": [
    {"id": "11", "name": "Tin nóng", "icon": "http://api.news.example/img/anh1.png", "id_page": "2001", "number_like": "12000", "link_fb": "", "id_cat_page": "1"},
    {"id": "12", "name": "Thời sự", "icon": "http://api.news.example/img/anh2.png", "id_page": "2002", "number_like": "8000", "link_fb": "", "id_cat_page": "1"}
  ]},
  {"cat_id": "2", "cat_name": "Giải trí", "child": [
    {"id": "21", "name": "Âm nhạc", "icon": "http://api.news.example/img/anh2.png", "id_page": "2003", "number_like": "5000", "link_fb": "", "id_cat_page": "2"}
  ]}
]
