#!/usr/bin/env python3
"""Stand-in for the app's server (the batched JSON RPC at /api/rpc.php and the photo upload at
/api/upload.php), for runs and tests on this machine. It keeps its store in memory, starting from
seed.json beside this file, and computes every answer from that store.

    python3 stubs/server/server.py [--port N]     (binds 127.0.0.1; port 0 = any free port)

Its first line of output is "listening on http://127.0.0.1:PORT". GET /store returns the store.
"""
import argparse, json, math, os, re, secrets, struct, threading, time, unicodedata, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
S = {}            # the store (seed.json, then every change)
FILES = {}        # picture id -> (bytes, mime) of uploaded pictures
LOCK = threading.Lock()
BASE = ""         # http://host:port of the request being answered
RANKED = {}       # user id -> popular album ids in the order made when that user asked for page 1
SIZES = ("small", "icon", "large", "say", "middle", "uber", "gm", "original")
PICTURE, POST = 10, 20  # like/comment target types: a gallery picture, a post (say item)


class Fail(Exception):
    """A status string for the call's status slot."""


def now():
    return int(time.time())


def new_id():
    S["nextId"] += 1
    return S["nextId"]


def page(lst, a, default=20):
    count = a.get("count") or a.get("limit") or default
    pg = max(a.get("pg") or 1, 1)
    return lst[(pg - 1) * count:pg * count], count, pg, (len(lst) + count - 1) // count


def fold(s):
    return "".join(c for c in unicodedata.normalize("NFD", s or "") if not unicodedata.combining(c)).lower()


# ---- lookups -----------------------------------------------------------------------------------
def find(kind, key, value):
    for r in S[kind]:
        if r.get(key) == value:
            return r
    return None


def user_of(uid):
    return find("users", "id", uid)


def friends(uid):
    return {b if a == uid else a for a, b in S["friends"] if uid in (a, b)}


def following(uid):
    return {b for a, b in S["follows"] if a == uid}


def pictures(album):
    ps = [p for p in S["pictures"] if p["aid"] == album["id"] and not p.get("deleted")]
    return sorted(ps, key=lambda p: (p.get("pos", 0), p["id"]))


def visible(album, me):
    if album["uid"] == me:
        return True
    if album.get("draft"):
        return False
    p = album.get("perms") or {}
    if p.get("none"):
        return False
    if p.get("friends") and not (p.get("everyone") or p.get("registered")):
        return me in friends(album["uid"])
    return True


def post_album(post):
    if "pid" in post:
        pic = find("pictures", "id", post["pid"])
        return find("albums", "id", pic["aid"]) if pic and not pic.get("deleted") else None
    return find("albums", "id", post["aid"])


def target(post):
    return (PICTURE, post["pid"]) if "pid" in post else (POST, post["id"])


def owner(t, i):
    """The owner of a like/comment target, or None when there is no such target."""
    r = find("pictures", "id", i) if t == PICTURE else find("posts", "id", i) if t == POST else None
    return None if r is None or r.get("deleted") else r["uid"]


def feed(posts, me):
    ps = [p for p in posts if post_album(p) and visible(post_album(p), me)]
    return sorted(ps, key=lambda p: (p["created"], p["id"]), reverse=True)


# ---- payloads ----------------------------------------------------------------------------------
def user(u, me):
    uid = u["id"]
    return {"_t": 23, "id": uid, "title": u["name"] + " " + u["surname"], "name": u["name"],
            "surname": u["surname"], "city": u["city"], "sex": u["sex"], "age": u["age"], "hasImage": True,
            "image": dict({"_t": 20, "w": 64, "h": 48}, **{s: "%s/users/%d/%s" % (BASE, uid, s) for s in ("small", "icon", "large", "say", "gm")}),
            "isFriend": me in friends(uid), "isFavorite": uid in following(me),
            "commonFriends": len(friends(uid) & friends(me)) if me != uid else 0, "lastSeen": u.get("lastSeen", 0)}


def user_by_id(uid, me):
    return user(user_of(uid), me)


def image(p):
    d = {s: "%s/pictures/%d/%s" % (BASE, p["id"], s) for s in SIZES}
    d.update({"_t": 75, "w": p["w"], "h": p["h"], "wLarge": p["w"], "hLarge": p["h"]})
    return d


def place_item(pid):
    pl = find("places", "id", pid)
    return pl and {"_t": 126, "id": pl["id"], "name": pl["name"],
                   "location": {"_t": 275, "lat": pl["lat"], "lng": pl["lng"], "address": pl["address"],
                                "city": pl["city"], "country": "Latvija"}}


def with_users(uids, me):
    return [{"_t": 127, "uid": u, "title": user_by_id(u, me)["title"], "user": user_by_id(u, me)} for u in uids]


def like_info(t, i, me):
    us = [l["uid"] for l in S["likes"] if (l["type"], l["id"]) == (t, i)]
    o = owner(t, i)
    return {"_t": 81, "type": t, "id": i, "count": len(us), "liked": me in us, "canLike": me not in us,
            "users": [user_by_id(u, me) for u in us[-5:]],
            "wannaFollow": o not in (None, me) and o not in friends(me) and o not in following(me)}


def comments_of(t, i):
    return [c for c in S["comments"] if (c["type"], c["id"]) == (t, i)]


def item(p, me, with_album=True):
    album = find("albums", "id", p["aid"])
    mine, desc = p["uid"] == me, p.get("description", "")
    ps = pictures(album)
    idx = ps.index(p) if p in ps else 0
    link = "%s/pictures/%d/original" % (BASE, p["id"])
    d = {"_t": 70, "id": p["id"], "aid": p["aid"], "uid": p["uid"], "user": user_by_id(p["uid"], me),
         "creator": p["uid"], "creatorUser": user_by_id(p["uid"], me), "created": p["created"], "description": desc,
         "descriptionPlain": desc, "descriptionEdit": desc, "image": image(p), "index": idx,
         "like": like_info(PICTURE, p["id"], me), "comments": len(comments_of(PICTURE, p["id"])),
         "views": p.get("views", 0), "canDelete": mine, "canEdit": mine, "canDownload": True,
         "canSelectUsers": mine, "canSetAsCover": mine, "canSetAsProfile": mine, "canShowCreator": True,
         "shortLink": link, "href": link, "withUsers": with_users(p.get("withUsers", []), me), "type": 0}
    if p.get("placeId"):
        d["place"] = place_item(p["placeId"])
    if p.get("deleted"):
        d["deleted"] = p["deleted"]
    if idx + 1 < len(ps):
        d["nextImage"] = image(ps[idx + 1])
    if with_album:
        d["album"] = album_json(album, me, thumb=False)
    return d


def album_json(a, me, thumb=True, say=False):
    ps, mine = pictures(a), a["uid"] == me
    d = {"_t": 72, "id": a["id"], "uid": a["uid"], "user": user_by_id(a["uid"], me), "title": a.get("title") or "",
         "description": a.get("description", ""), "created": a["created"], "count": len(ps), "picCount": len(ps),
         "videoCount": 0, "views": sum(p.get("views", 0) for p in ps), "profGal": a.get("profGal", False),
         "sayGal": False, "canAddItem": mine, "canDelete": mine, "canEdit": mine, "is18": False, "permissions": 0}
    if thumb and ps:
        d["thumbItem"] = item(ps[0], me, False)
    if say and album_post(a):
        d["sayItem"] = say_item(album_post(a), me)
    return d


def album_post(a):
    ps = [p for p in S["posts"] if p.get("aid") == a["id"] or post_album(p) is a]
    return max(ps, key=lambda p: p["created"]) if ps else None


def say_item(post, me):
    t, i = target(post)
    if "pid" in post:
        pic = find("pictures", "id", post["pid"])
        ev = {"_t": 251, "type": 89, "item": item(pic, me)}
        pics, text, place = [pic], pic.get("description", ""), pic.get("placeId")
    else:
        a = find("albums", "id", post["aid"])
        pics = pictures(a)
        ev = {"_t": 240, "type": 1, "album": album_json(a, me, thumb=False),
              "mosaicItems": [item(p, me) for p in pics[:3]]}
        text = a.get("description", "")
        place = a.get("placeId") or next((p["placeId"] for p in pics if p.get("placeId")), None)
    withs = sorted({u for p in pics for u in p.get("withUsers", [])})
    recs = [r for r in S["recommends"] if r["pid"] == post["id"]]
    likes = like_info(t, i, me)
    content = {"_t": 130, "text": text}
    if place:
        content["place"] = place_item(place)
    d = {"_t": 97, "id": post["id"], "created": post["created"], "user": user_by_id(post["uid"], me),
         "canComment": True, "canLike": likes["canLike"], "canRecommend": post["uid"] != me,
         "comCount": len(comments_of(t, i)), "comId": i, "comType": t, "likeCount": likes["count"], "likeId": i,
         "likeType": t, "hideLike": False, "recCount": len(recs), "recommended": any(r["uid"] == me for r in recs),
         "content": content, "event": ev, "pids": [p["id"] for p in pics], "uids": withs,
         "withUsers": with_users(withs, me),
         "suggestions": [{"_t": 109, "id": post["id"], "uid": r["uid"], "created": r["created"], "exists": True,
                          "user": user_by_id(r["uid"], me)} for r in recs]}
    if "pid" in post:
        d["galleryItem"] = ev["item"]
    return d


def comment_json(c, me):
    o = owner(c["type"], c["id"])
    d = {"_t": 35, "cid": c["cid"], "fid": c["id"], "text": c["text"], "created": c["created"],
         "parent": c.get("parent", 0), "user": user_by_id(c["uid"], me), "likes": len(c["likes"]),
         "dislikes": len(c["dislikes"]), "iLike": me in c["likes"], "iDislike": me in c["dislikes"],
         "canRate": c["uid"] != me, "canDelete": me in (c["uid"], o), "unseen": False,
         "userLikes": {str(u): user_by_id(u, me) for u in c["likes"]},
         "userDislikes": {str(u): user_by_id(u, me) for u in c["dislikes"]}}
    if not c.get("parent"):
        kids = [k for k in S["comments"] if k.get("parent") == c["cid"]]
        d["childs"], d["count"] = [comment_json(k, me) for k in kids], len(kids)
    return d


def status():
    return {"_t": 217, "ok": True}


# ---- methods -----------------------------------------------------------------------------------
def users_login(a, me):
    u = find("users", "email", (a.get("email") or "").strip().lower())
    if not u or u["password"] != a.get("password"):
        raise Fail("wrong_password")
    key = secrets.token_hex(16)
    S["sessions"][key] = u["id"]
    return {"_t": 303, "apiKey": key, "user": user(u, u["id"])}


def users_forgot(a, me):
    u = find("users", "email", (a.get("email") or "").strip().lower())
    if not u:
        raise Fail("not_found")
    S["mails"].append({"to": u["email"], "created": now()})
    return status()


def users_get(a, me):
    return {"_t": 26, "users": {str(u): user_by_id(u, me) for u in a.get("uids") or [] if user_of(u)}}


def users_friends(a, me, closest=False):
    uid = a.get("uid") or me
    fs = sorted((user_by_id(f, me) for f in friends(uid)), key=lambda u: u["title"])
    if closest:
        fs.sort(key=lambda u: -u["commonFriends"])
    items, _, _, pgs = page(fs, a)
    return {"_t": 29, "count": len(fs), "pgs": pgs, "users": items}


def search_friends(a, me):
    q, mine = fold(a.get("query")), friends(me)
    found = [u for u in S["users"] if u["id"] != me and q in fold(u["name"] + " " + u["surname"])]
    found.sort(key=lambda u: (u["id"] not in mine, u["name"], u["surname"]))
    items, _, _, pgs = page(found, a)
    return {"_t": 321, "count": len(found), "pgs": pgs, "users": [user(u, me) for u in items],
            "hasPhone": {str(u["id"]): False for u in items}}


def get_feed(a, me):
    if a.get("recommended"):
        posts = [p for p in S["posts"] if any(r["pid"] == p["id"] for r in S["recommends"])]
    else:
        authors = friends(me) | following(me) | {me}
        posts = [p for p in S["posts"] if p["uid"] in authors]
    items, count, _, _ = page(feed(posts, me), a)
    return {"_t": 241, "fullPg": len(items) == count, "items": [say_item(p, me) for p in items]}


def user_feed(a, me):
    uid = a.get("uid") or me
    if not user_of(uid):
        raise Fail("not_found")
    items, count, _, _ = page(feed([p for p in S["posts"] if p["uid"] == uid], me), a)
    return {"_t": 237, "fullPg": len(items) == count, "items": [say_item(p, me) for p in items], "uid": uid,
            "user": user_by_id(uid, me)}


def login_picture(a, me):
    ps = [p for p in S["pictures"] if not p.get("deleted") and visible(find("albums", "id", p["aid"]), None)]
    pic = max(ps, key=lambda p: p["created"], default=None)
    return {"_t": 311, "picture": pic and "%s/pictures/%d/large" % (BASE, pic["id"])}


def has_update(a, me):
    return {"_t": 371, "hasUpdate": (a.get("version") or 0) < S["version"]}


def popular(a, me):
    def score(al):
        t, i = target(album_post(al))
        return (len([l for l in S["likes"] if (l["type"], l["id"]) == (t, i)])
                + 2 * len([r for r in S["recommends"] if r["pid"] == album_post(al)["id"]])
                + sum(p.get("views", 0) for p in pictures(al)), al["created"])
    albums = [al for al in S["albums"] if not al.get("draft") and visible(al, me) and album_post(al)]
    if (a.get("pg") or 1) <= 1 or me not in RANKED:
        RANKED[me] = [al["id"] for al in sorted(albums, key=score, reverse=True)]
    ids, count, _, _ = page(RANKED[me], a)
    items = [al for i in ids for al in albums if al["id"] == i]
    return {"_t": 261, "fullPg": len(ids) == count, "albums": [album_json(al, me, say=True) for al in items]}


def published(uid, me):
    return [al for al in S["albums"] if al["uid"] == uid and not al.get("draft") and visible(al, me) and pictures(al)]


def pymk(a, me):
    others = [u for u in S["users"] if u["id"] != me and u["id"] not in friends(me)]
    others.sort(key=lambda u: (-len(friends(u["id"]) & friends(me)), u["id"]))
    items, count, _, _ = page(others, a)
    return {"_t": 235, "fullPg": len(items) == count, "users": [
        {"_t": 234, "user": user(u, me), "mutualFriends": len(friends(u["id"]) & friends(me)),
         "albums": [album_json(al, me) for al in published(u["id"], me)[:3]]} for u in items]}


def album_for(aid, me, mine=False):
    al = find("albums", "id", aid)
    if not al or not visible(al, me):
        raise Fail("not_found")
    if mine and al["uid"] != me:
        raise Fail("denied")
    return al


def album_items(a, me):
    ps = pictures(album_for(a.get("aid"), me))
    items, _, _, _ = page(ps, a)
    return {"_t": 256, "count": len(ps), "items": [item(p, me) for p in items]}


def get_items(a, me):
    pids = list(a.get("pids") or [])
    for i in a.get("ids") or []:
        if not a.get("fromSay"):
            pids.append(i)
        elif find("posts", "id", i):
            pids += say_item(find("posts", "id", i), me)["pids"]
    out = {}
    for pid in pids:
        p = find("pictures", "id", pid)
        if p and (a.get("showDeleted") or not p.get("deleted")) and visible(find("albums", "id", p["aid"]), me):
            out[str(pid)] = item(p, me)
    return {"_t": 73, "items": out}


def user_stats(a, me):
    als = published(a.get("uid") or me, me)
    return {"_t": 225, "albums": len(als), "pictures": sum(len(pictures(al)) for al in als), "videos": 0}


def add_view(a, me):
    for pid in a.get("pids") or []:
        p = find("pictures", "id", pid)
        if p:
            p["views"] = p.get("views", 0) + 1
    return status()


def save_album(a, me):
    al = album_for(a.get("aid"), me, mine=True)
    if not a.get("items"):
        raise Fail("empty")
    order = []
    for it in a["items"]:
        p = find("pictures", "id", it.get("pid"))
        if not p or p["aid"] != al["id"]:
            raise Fail("not_found")
        place = str(it.get("placeId") or "")
        p.update(description=it.get("description") or "", pos=len(order),
                 placeId=int(place) if place.isdigit() and find("places", "id", int(place)) else None,
                 withUsers=[int(u) for u in it.get("withUsers") or [] if str(u).isdigit() and user_of(int(u))])
        order.append(p)
    for p in pictures(al):
        if p not in order:
            S["pictures"].remove(p)
            FILES.pop(p["id"], None)
    perms = {k: v for k, v in (a.get("permissions") or {}).items() if k != "_t"}
    al.update(title=a.get("title") or "", description=a.get("description") or "", draft=False,
              perms={"everyone": True} if a.get("defaultPerms") or not perms else perms)
    if not any(p.get("aid") == al["id"] for p in S["posts"]):
        S["posts"].append({"id": new_id(), "uid": me, "created": now(), "aid": al["id"]})
    return status()


def delete_album(a, me):
    al = album_for(a.get("aid"), me, mine=True)
    gone = {p["id"] for p in S["pictures"] if p["aid"] == al["id"]}
    S["pictures"] = [p for p in S["pictures"] if p["id"] not in gone]
    S["posts"] = [p for p in S["posts"] if p.get("aid") != al["id"] and p.get("pid") not in gone]
    S["albums"].remove(al)
    for pid in gone:
        FILES.pop(pid, None)
    return status()


def delete_item(a, me):
    p = find("pictures", "id", a.get("pid"))
    if not p or p.get("deleted"):
        raise Fail("not_found")
    if p["uid"] != me:
        raise Fail("denied")
    p["deleted"] = str(now())
    S["posts"] = [q for q in S["posts"] if q.get("pid") != p["id"]]
    return status()


def like(a, me, on=True):
    t, i = a.get("type"), a.get("id")
    if owner(t, i) is None:
        raise Fail("not_found")
    S["likes"] = [l for l in S["likes"] if (l["type"], l["id"], l["uid"]) != (t, i, me)]
    if on:
        S["likes"].append({"type": t, "id": i, "uid": me, "created": now()})
    return like_info(t, i, me)


def like_users(a, me):
    if owner(a.get("type"), a.get("id")) is None:
        raise Fail("not_found")
    us = [l["uid"] for l in S["likes"] if (l["type"], l["id"]) == (a["type"], a["id"])]
    items, _, pg, pgs = page(us[::-1], a)
    return {"_t": 313, "count": len(us), "pg": pg, "pgs": pgs, "users": [user_by_id(u, me) for u in items]}


def post_for(a, me):
    post = find("posts", "id", a.get("pid"))
    if not post or not post_album(post) or not visible(post_album(post), me):
        raise Fail("not_found")
    return post


def recommend(a, me, on=True):
    post = post_for(a, me)
    if on and post["uid"] == me:
        raise Fail("denied")
    S["recommends"] = [r for r in S["recommends"] if (r["pid"], r["uid"]) != (post["id"], me)]
    if on:
        S["recommends"].append({"pid": post["id"], "uid": me, "created": now()})
    return {"_t": 91 if on else 93, "item": say_item(post, me)}


def get_recommends(a, me):
    post = post_for(a, me)
    us = [r["uid"] for r in S["recommends"] if r["pid"] == post["id"]][::-1]
    items, _, pg, pgs = page(us, a)
    return {"_t": 315, "count": len(us), "pg": pg, "pgs": pgs, "users": [user_by_id(u, me) for u in items]}


def follow(a, me):
    uid = a.get("uid")
    if not user_of(uid) or uid == me:
        raise Fail("not_found")
    S["follows"] = [f for f in S["follows"] if f != [me, uid]]
    if a.get("follow"):
        S["follows"].append([me, uid])
    return {"_t": 227, "isFollowing": bool(a.get("follow"))}


def get_comments(a, me):
    t, i = a.get("type"), a.get("id")
    if owner(t, i) is None:
        raise Fail("not_found")
    allc = comments_of(t, i)
    top = [c for c in allc if not c.get("parent")]
    items, _, _, pgs = page(top, a)
    return {"_t": 33, "count": len(allc), "pgs": pgs, "items": [comment_json(c, me) for c in items],
            "users": {str(u): user_by_id(u, me) for u in {c["uid"] for c in allc}}}


def add_comment(a, me):
    t, i, text = a.get("type"), a.get("id"), (a.get("text") or "").strip()
    if owner(t, i) is None:
        raise Fail("not_found")
    if not text:
        raise Fail("empty")
    parent = find("comments", "cid", a.get("cid")) if a.get("cid") else None
    parent = parent if parent and (parent["type"], parent["id"]) == (t, i) else None
    c = {"cid": new_id(), "type": t, "id": i, "uid": me, "text": text, "created": now(),
         "parent": parent and (parent.get("parent") or parent["cid"]) or 0, "likes": [], "dislikes": []}
    S["comments"].append(c)
    top = [x for x in comments_of(t, i) if not x.get("parent")]
    _, count, _, pgs = page(top, {})
    home = find("comments", "cid", c["parent"]) or c
    return {"_t": 62, "cid": c["cid"], "item": comment_json(c, me), "count": len(comments_of(t, i)),
            "pgs": pgs, "addPg": top.index(home) // count + 1, "users": {str(me): user_by_id(me, me)}}


def comment_for(a, me):
    c = find("comments", "cid", a.get("cid"))
    if not c:
        raise Fail("not_found")
    return c


def delete_comment(a, me):
    c = comment_for(a, me)
    if me not in (c["uid"], owner(c["type"], c["id"])):
        raise Fail("denied")
    S["comments"] = [x for x in S["comments"] if c["cid"] not in (x["cid"], x.get("parent"))]
    return {"_t": 57, "ok": True}


def rate_comment(a, me, field=None):
    c = comment_for(a, me)
    if c["uid"] == me:
        raise Fail("denied")
    for f in ("likes", "dislikes"):
        c[f] = [u for u in c[f] if u != me] + ([me] if f == field else [])
    return {"_t": 47, "likes": len(c["likes"]), "dislikes": len(c["dislikes"])}


def distance(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    h = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(h))


def places_search(a, me):
    q, found = fold(a.get("query")), []
    try:
        lat, lng = (float(x) for x in (a.get("location") or "").split(","))
    except ValueError:
        lat = lng = None
    for pl in S["places"]:
        d = distance(lat, lng, pl["lat"], pl["lng"]) if lat is not None else 0
        if (a.get("radius") and d > a["radius"]) or q not in fold(" ".join((pl["name"], pl["category"], pl["address"]))):
            continue
        found.append((d, pl))
    found.sort(key=lambda x: x[0])
    return {"_t": 320, "places": [
        {"_t": 319, "id": str(pl["id"]), "idInt": pl["id"], "name": pl["name"], "category": pl["category"],
         "category_id": fold(pl["category"]), "distance": int(d), "ts": 0,
         "location": place_item(pl["id"])["location"]} for d, pl in found[:a.get("limit") or None]]}


def save_key(a, me):
    S["pushKeys"][str(me)] = a.get("key")
    return status()


METHODS = {
    "Base__Pg": lambda a, me: status(),
    "Users__Login": users_login, "Users__ForgotPass": users_forgot, "Users__Get": users_get,
    "Users__Friends": users_friends, "Users__FriendsClosest": lambda a, me: users_friends(a, me, True),
    "Search__Friends": search_friends,
    "Gallery\\App__GetFeed": get_feed, "Gallery\\App__GetUserFeed": user_feed,
    "Gallery\\App__GetLoginPicture": login_picture, "Gallery\\App__HasUpdate": has_update,
    "Gallery__GetPopularAlbums": popular, "Gallery__GetPYMK": pymk, "Gallery__GetAlbumItems": album_items,
    "Gallery__GetItems": get_items, "Gallery__UserStats": user_stats, "Gallery__AddView": add_view,
    "Gallery__SaveAlbum": save_album, "Gallery__DeleteAlbum": delete_album, "Gallery__DeleteItem": delete_item,
    "Like__Like": like, "Like__Dislike": lambda a, me: like(a, me, False), "Like__Users": like_users,
    "Say__Recommend": recommend, "Say__CancelRecommend": lambda a, me: recommend(a, me, False),
    "Say__GetRecommends": get_recommends, "Say__Follow": follow,
    "Comments__Get": get_comments, "Comments__Add": add_comment, "Comments__Delete": delete_comment,
    "Comments__Like": lambda a, me: rate_comment(a, me, "likes"),
    "Comments__Dislike": lambda a, me: rate_comment(a, me, "dislikes"),
    "Comments__CancelRate": rate_comment,
    "Places__Search": places_search, "Android__SaveKey": save_key,
}
NO_KEY = {"Users__Login", "Users__ForgotPass", "Gallery\\App__GetLoginPicture"}


def call(method, args, me):
    if method not in METHODS:
        return [{}, "unknown_method"]
    if me is None and method not in NO_KEY:
        return [{}, "auth"]
    try:
        return [METHODS[method](args if isinstance(args, dict) else {}, me), None]
    except Fail as f:
        return [{}, str(f)]
    except Exception as e:  # a malformed argument: report it in-band
        return [{}, "error: %r" % e]


# ---- pictures ----------------------------------------------------------------------------------
def png(color, w, h):
    rgb = bytes.fromhex(color.lstrip("#"))
    raw = (b"\0" + rgb * w) * h
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def dimensions(data):
    if data[:8] == b"\x89PNG\r\n\x1a\n":
        return struct.unpack(">II", data[16:24]) + ("image/png",)
    i = 2
    while data[:2] == b"\xff\xd8" and i + 9 < len(data):
        marker, size = data[i + 1], struct.unpack(">H", data[i + 2:i + 4])[0]
        if 0xC0 <= marker <= 0xCF and marker not in (0xC4, 0xC8, 0xCC):
            h, w = struct.unpack(">HH", data[i + 5:i + 9])
            return w, h, "image/jpeg"
        i += 2 + size
    return 0, 0, "application/octet-stream"


def multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)', ctype or "")
    fields, files = {}, {}
    for part in body.split(b"--" + m.group(1).encode())[1:] if m else []:
        head, _, data = part.partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]*)"', head)
        if name:
            data = data[:-2] if data.endswith(b"\r\n") else data
            if b"filename=" in head:
                files[name.group(1).decode()] = data
            else:
                fields[name.group(1).decode()] = data.decode("utf-8", "replace")
    return fields, files


def upload(fields, files):
    me = S["sessions"].get(fields.get("apikey"))
    if me is None:
        return {"error": "auth"}
    data = files.get("Filedata")
    if not data:
        return {"error": "no_file"}
    aid = int(fields.get("aid") or 0) if (fields.get("aid") or "0").isdigit() else -1
    if aid:
        al = find("albums", "id", aid)
        if not al or al["uid"] != me or not al.get("draft"):
            return {"error": "not_found"}
    else:
        aid = new_id()
        S["albums"].append({"id": aid, "uid": me, "title": "", "description": "", "created": now(), "draft": True})
    w, h, mime = dimensions(data)
    pid = new_id()
    S["pictures"].append({"id": pid, "aid": aid, "uid": me, "created": now(), "description": "", "w": w, "h": h,
                          "views": 0, "pos": pid, "upload": mime})
    FILES[pid] = (data, mime)
    return {"aid": aid, "pid": pid, "url": "%s/pictures/%d/original" % (BASE, pid)}


# ---- HTTP --------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def begin(self):
        global BASE
        BASE = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        url = urlparse(self.path)
        return url.path, {k: v[0] for k, v in parse_qs(url.query).items()}

    def do_GET(self):
        with LOCK:
            path, _ = self.begin()
            m = re.fullmatch(r"/(pictures|users)/(\d+)(?:/\w+)?", path)
            if path == "/store":
                return self.reply(200, S)
            if m and m.group(1) == "users" and user_of(int(m.group(2))):
                return self.reply(200, png(user_of(int(m.group(2)))["color"], 64, 48), "image/png")
            pic = m and m.group(1) == "pictures" and find("pictures", "id", int(m.group(2)))
            if pic:
                if pic["id"] in FILES:
                    return self.reply(200, *FILES[pic["id"]])
                return self.reply(200, png(pic["color"], pic["w"], pic["h"]), "image/png")
            self.reply(404, b"not found", "text/plain")

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        with LOCK:
            path, query = self.begin()
            if path == "/api/upload.php":
                return self.reply(200, upload(*multipart(body, self.headers.get("Content-Type"))))
            if path != "/api/rpc.php":
                return self.reply(404, b"not found", "text/plain")
            try:
                calls = json.loads(body.decode("utf-8"))
                assert isinstance(calls, list)
            except (ValueError, AssertionError):
                return self.reply(400, b"the body must be a JSON array", "text/plain")
            me = S["sessions"].get(query.get("apikey"))
            out = [call(c[0], c[1] if len(c) > 1 else {}, me) if isinstance(c, list) and c else [{}, "bad_call"]
                   for c in calls]
            self.reply(200, out + [None])

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's server.")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    opts = ap.parse_args()
    with open(opts.seed, encoding="utf-8") as f:
        S.update(json.load(f))
    for k, v in (("sessions", {}), ("pushKeys", {}), ("mails", [])):
        S.setdefault(k, v)
    httpd = ThreadingHTTPServer(("127.0.0.1", opts.port), Handler)
    print("listening on http://127.0.0.1:%d" % httpd.server_address[1], flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
