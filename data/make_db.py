#!/usr/bin/env python3
# Writes the three SQLite files the app copies from assets: content (version 41), translates (36) and
# dbtest (16). The Quran's text, translations, surahs, pages, juz and hizb come from the npm packages
# quran-json and quran-meta, installed into a temp folder; see README.md for the columns filled plainly.
import json, os, re, sqlite3, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSETS = os.path.join(ROOT, "src", "main", "assets")
NODE_DIR = os.environ.get("NOOR_DATA_NODE", "/tmp/noor-data-node")
PACKAGES = ["quran-json@3.1.2", "quran-meta@6.0.17"]

# Qari: Id, name, label (drawable, raw b_<label> and folder name), summary (audio host + path), type,
# language, narrator, sort, segmentTable, a tenth column read as an int
AUDIO_HOST = "dl.quran-audio.example/qari/"
QARI = [
    (1, "قاری نمونه یک", "qari_one", AUDIO_HOST + "qari_one/", 1, "عربی", "حفص از عاصم", 1, "segment", 0),
    (2, "قاری نمونه دو", "qari_two", AUDIO_HOST + "qari_two/", 1, "عربی", "حفص از عاصم", 2, "segment", 0),
    (3, "قاری نمونه سه", "qari_three", AUDIO_HOST + "qari_three/", 2, "عربی", "حفص از عاصم", 3, "segment", 0),
    (11, "ترجمه گویای نمونه", "qari_voice", AUDIO_HOST + "qari_voice/", 6, "فارسی", None, 4, "segment", 0),
    (4, "قاری نمونه چهار", "qari_four", AUDIO_HOST + "qari_four/", 9, "عربی", "حفص از عاصم", 5, "segment", 0),
]
QARI_TYPES = [(1, "ترتیل", 1), (2, "تحقیق", 2), (6, "ترجمه", 3), (9, "ترتیل (تقطیع)", 4)]
# Avatars: id, type, title, file name (assets/Profiles/<file>.png); AvatarTypes: id, minscore, level
AVATARS = ["a1", "a2", "a3", "a4", "a5", "a6"]
AVATAR_TYPES = [(1, 0, 1), (2, 500, 2), (3, 2000, 3)]
# Translators: Id, TableName, Name, Language, Type (1 translation, 2 tafsir); file is quran-json's language.
# Ids 1-3 take the table names the code names for them (AyahLoader: fa_ansarian, its default key, fa_makarem,
# fa_fooladvand); no package holds those Persian texts, so they hold quran-json's translations, named as such
TRANSLATIONS = [(1, "fa_ansarian", "صحیح بین‌الملل (انگلیسی)", "en"), (2, "fa_makarem", "مودودی (اردو)", "ur"),
                (3, "fa_fooladvand", "دیانت (ترکی)", "tr"), (12, "fr_hamidullah", "حمیدالله (فرانسوی)", "fr")]
TAFSIR = (20, "tafsir_plain", "متن و ترجمه انگلیسی", "en")
CITIES = [(1, 0, "تهران"), (2, 0, "اصفهان"), (3, 0, "خراسان رضوی"), (4, 0, "فارس"), (5, 0, "آذربایجان شرقی"),
          (101, 1, "تهران"), (102, 1, "ری"), (201, 2, "اصفهان"), (202, 2, "کاشان"), (301, 3, "مشهد"),
          (302, 3, "نیشابور"), (401, 4, "شیراز"), (402, 4, "مرودشت"), (501, 5, "تبریز"), (502, 5, "مراغه")]
COLORS = ["#FFFFFF", "#FFFDF2", "#F4F2FF", "#E8F5E9", "#FFF3E0", "#E3F2FD", "#263238", "#000000"]

DIACRITICS = re.compile("[\u064b-\u065f\u0670\u06d6-\u06ed\u0640\u2009]")
WAQF = re.compile("[\u06d6-\u06dc\u06de\u06e9]")
# SearchAE: the marks the verse menu's word search takes out of its word (ActionClickListener case 28)
MENU_MARKS = re.compile("[\u06db\u0670\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0651\u064b\u064c\u064d\u0652\u06de]+")


def plain(w):  # SearchA: the word without diacritics and marks
    return DIACRITICS.sub("", w).replace("\u0671", "\u0627")


def simple(w):  # SearchSA: hamza and alef forms folded
    return w.translate(str.maketrans({"أ": "ا", "إ": "ا", "آ": "ا", "ؤ": "و", "ئ": "ي", "ى": "ي", "ة": "ه"}))


def persian(w):  # SearchP / SearchSP: Persian yeh and keheh
    return w.replace("ي", "ی").replace("ى", "ی").replace("ك", "ک")


def install():
    for p in PACKAGES:
        name = p.rsplit("@", 1)[0]
        if not os.path.isdir(os.path.join(NODE_DIR, "node_modules", name)):
            os.makedirs(NODE_DIR, exist_ok=True)
            subprocess.run(["npm", "install", "--prefix", NODE_DIR, "--no-audit", "--no-fund", "--no-save"] + PACKAGES,
                           check=True)
            break


def load():
    install()
    js = ("import * as m from 'quran-meta/hafs';"
          "const a=[];for(let i=1;i<=6236;i++){const x=m.getAyahMeta(i);a.push([x.surah,x.ayah,x.page,x.juz,x.rubAlHizbId,x.isSajdahAyah?1:0,x.ruku])}"
          "console.log(JSON.stringify({ayahs:a,surahs:m.SurahList.slice(1,115)}))")
    meta = json.loads(subprocess.run(["node", "--input-type=module", "-e", js], cwd=NODE_DIR, check=True,
                                     capture_output=True, text=True).stdout)
    dist = os.path.join(NODE_DIR, "node_modules", "quran-json", "dist")
    text = json.load(open(os.path.join(dist, "quran.json"), encoding="utf-8"))
    trans = {t[3]: json.load(open(os.path.join(dist, f"quran_{t[3]}.json"), encoding="utf-8"))
             for t in TRANSLATIONS + [TAFSIR]}
    return meta, text, trans


def build(meta, text, trans):
    ayahs = []  # one dict per verse, id 1..6236
    for s in text:
        for v in s["verses"]:
            i = len(ayahs)
            sura, aya, page, juz, rub, sajda, ruku = meta["ayahs"][i]
            assert (sura, aya) == (s["id"], v["id"])
            words = v["text"].replace("\u2009", " ").split()
            ayahs.append(dict(id=i + 1, sura=sura, aya=aya, page=page, juz=juz, hizb=(rub + 1) // 2, sajda=sajda, ruku=ruku,
                              text=v["text"], words=words, count=s["total_verses"]))
    names = {s["id"]: persian(plain(s["name"])).replace("ة", "ه") for s in text}
    pos = {}
    for a in ayahs:
        a["pos"] = pos.get(a["page"], 0)
        pos[a["page"]] = a["pos"] + 1
        a["sname"] = names[a["sura"]]
    return ayahs, names


def content(path, ayahs, names, meta, text):
    db = sqlite3.connect(path)
    x = db.executescript
    x("""CREATE TABLE users (id INTEGER PRIMARY KEY, sname TEXT, shaye INTEGER, shso INTEGER, teay INTEGER, teka INTEGER,
           sa INTEGER, joz INTEGER, hizb INTEGER, positioninpage INTEGER, glyphcount INTEGER);
         CREATE TABLE AyeMatn (Id INTEGER PRIMARY KEY, Aye TEXT);
         CREATE TABLE searchTable (id INTEGER PRIMARY KEY, sooreh INTEGER, aye INTEGER, sa INTEGER, joz INTEGER, hizb INTEGER,
           positioninpage INTEGER, SearchA TEXT, SearchSA TEXT, SearchAE TEXT, SearchAE2 TEXT, SearchP TEXT, SearchSP TEXT);
         CREATE TABLE sure (id INTEGER PRIMARY KEY, sure TEXT, ayecount INTEGER, ar_name TEXT, en_name TEXT, nuzul INTEGER,
           makki INTEGER, startid INTEGER, page INTEGER);
         CREATE TABLE quran15 (Id INTEGER PRIMARY KEY, aya_index INTEGER, text TEXT, line INTEGER, code INTEGER, type INTEGER,
           sura INTEGER, aya INTEGER, wordno INTEGER, wordcount INTEGER, page INTEGER);
         CREATE TABLE segment (id INTEGER PRIMARY KEY, frommil INTEGER, tomil INTEGER, position INTEGER, thisayeid INTEGER);
         CREATE TABLE parts (id INTEGER PRIMARY KEY, aye_id INTEGER, segment_index INTEGER, start_word INTEGER, end_word INTEGER);
         CREATE TABLE Qari (Id INTEGER PRIMARY KEY, name TEXT, label TEXT, summary TEXT, type INTEGER, language TEXT,
           narrator TEXT, sort INTEGER, segmentTable TEXT, hastiming INTEGER);
         CREATE TABLE QariType (id INTEGER PRIMARY KEY, onvan TEXT, sort INTEGER);
         CREATE TABLE Translators (Id INTEGER PRIMARY KEY, TableName TEXT, Name TEXT, Language TEXT, Type INTEGER);
         CREATE TABLE SubjectName (id INTEGER PRIMARY KEY, Name TEXT, Parent_ID INTEGER, Type INTEGER, bookid INTEGER);
         CREATE TABLE Subjects (id INTEGER PRIMARY KEY, ID_SUBJECT INTEGER, ID_VERSE INTEGER);
         CREATE TABLE cities (id INTEGER PRIMARY KEY, parent INTEGER, name TEXT, sort INTEGER);
         CREATE TABLE Avatars (id INTEGER PRIMARY KEY, type INTEGER, title TEXT, fileName TEXT);
         CREATE TABLE AvatarTypes (id INTEGER PRIMARY KEY, minscore INTEGER, level INTEGER);
         CREATE TABLE backgroundColors (id INTEGER PRIMARY KEY, Colorhex TEXT);""")
    ins = lambda t, rows: db.executemany(f"INSERT INTO {t} VALUES ({','.join('?' * len(rows[0]))})", rows)
    ins("users", [(a["id"], a["sname"], a["aya"], a["sura"], a["count"], len(a["words"]), a["page"], a["juz"], a["hizb"],
                   a["pos"], len(a["words"]) + 1) for a in ayahs])
    ins("AyeMatn", [(a["id"], a["text"]) for a in ayahs])
    rows = []
    for a in ayahs:
        w = a["words"]
        ae2 = [WAQF.sub("", t) for t in w]
        pa = [plain(t) for t in w]
        sa = [simple(t) for t in pa]
        rows.append((a["id"], a["sura"], a["aya"], a["page"], a["juz"], a["hizb"], a["pos"], " ".join(pa), " ".join(sa),
                     MENU_MARKS.sub("", a["text"]), " ".join(ae2), " ".join(persian(t) for t in pa),
                     " ".join(persian(t) for t in sa)))
    ins("searchTable", rows)
    first = {}
    for a in ayahs:
        first.setdefault(a["sura"], a)
    ins("sure", [(s["id"], names[s["id"]], s["total_verses"], s["name"], s["transliteration"], meta["surahs"][s["id"] - 1][2],
                  1 if s["type"] == "meccan" else 0, first[s["id"]]["id"], first[s["id"]]["page"]) for s in text])
    ins("quran15", page_glyphs(ayahs, names))
    seg, parts = [], []
    for a in ayahs:  # plain timings: 700 ms a word; parts split at the verse's pause marks
        start, index = 1, 1
        for n, t in enumerate(a["words"], 1):
            seg.append((len(seg) + 1, (n - 1) * 700, n * 700, n, a["id"]))
            if WAQF.search(t) or n == len(a["words"]):
                parts.append((len(parts) + 1, a["id"], index, start, n))
                start, index = n + 1, index + 1
    ins("segment", seg)
    ins("parts", parts)
    ins("Qari", QARI)
    ins("QariType", QARI_TYPES)
    ins("Translators", [(i, t, n, l, 1) for i, t, n, l in TRANSLATIONS] + [TAFSIR[:4] + (2,)])
    juz_first, hizb_first = {}, {}
    for a in ayahs:
        juz_first.setdefault(a["juz"], a["id"])
        hizb_first.setdefault(a["hizb"], a["id"])
    ins("SubjectName", [(1, "آیات سجده", 0, 2, 1), (2, "تقسیم‌بندی‌ها", 0, 1, 1), (3, "آغاز جزءها", 2, 2, 1),
                        (4, "آغاز حزب‌ها", 2, 2, 1)])
    subj = [(1, a["id"]) for a in ayahs if a["sajda"]] + [(3, i) for i in juz_first.values()] + \
           [(4, i) for i in hizb_first.values()]
    ins("Subjects", [(n + 1, s, v) for n, (s, v) in enumerate(subj)])
    ins("cities", [c + (n,) for n, c in enumerate(CITIES)])
    ins("Avatars", [(n + 1, n // 2 + 1, "آواتار " + str(n + 1), f) for n, f in enumerate(AVATARS)])
    ins("AvatarTypes", AVATAR_TYPES)
    ins("backgroundColors", [(n + 1, c) for n, c in enumerate(COLORS)])
    x("""CREATE INDEX users_shso ON users (shso, shaye); CREATE INDEX users_sa ON users (sa);
         CREATE INDEX users_joz ON users (joz); CREATE INDEX users_hizb ON users (hizb);
         CREATE INDEX quran15_page ON quran15 (page); CREATE INDEX quran15_aya ON quran15 (aya_index, wordno);
         CREATE INDEX segment_aye ON segment (thisayeid, position); CREATE INDEX parts_aye ON parts (aye_id);
         CREATE INDEX subjects_subject ON Subjects (ID_SUBJECT);""")
    return db


def page_glyphs(ayahs, names):
    # Rows of a page: surah header (type 2), bismillah (6), words (1), verse-end marker (3); code is the one
    # character the page shows for the row. Headers take a line each and the rest fill 15 lines evenly.
    rows, pages = [], {}
    for a in ayahs:
        pages.setdefault(a["page"], []).append(a)
    for page in sorted(pages):
        items = []
        for a in pages[page]:
            if a["aya"] == 1:
                items.append((2, a, names[a["sura"]], 0x06DE, None))
                if a["sura"] not in (1, 9):
                    items.append((6, a, "بِسۡمِ ٱللَّهِ ٱلرَّحۡمَٰنِ ٱلرَّحِيمِ", 0xFDFD, None))
            for n, w in enumerate(a["words"], 1):
                items.append((1, a, w, ord(plain(w)[0]), n))
            items.append((3, a, str(a["aya"]).translate(str.maketrans("0123456789", "٠١٢٣٤٥٦٧٨٩")), 0x06DD, None))
        per_line = 1
        while lines(items, per_line)[-1] > 15:
            per_line += 1
        for line, (kind, a, t, code, n) in zip(lines(items, per_line), items):
            rows.append((len(rows) + 1, a["id"], t, line, code, kind, a["sura"], a["aya"], n, len(a["words"]), page))
    return rows


def lines(items, per_line):
    out, line, used = [], 0, per_line
    for kind, *_ in items:
        if kind in (2, 6) or used >= per_line:
            line, used = line + 1, 0
        used = per_line if kind in (2, 6) else used + 1
        out.append(line)
    return out


def translates(path, ayahs, trans):
    db = sqlite3.connect(path)
    db.execute("""CREATE TABLE fa_meanings (id INTEGER PRIMARY KEY, surahno INTEGER, verseno INTEGER, wordno INTEGER,
                  arabicwordid INTEGER, englishmeaning TEXT, rootid INTEGER, ayeid INTEGER, arabicword TEXT, persianword TEXT)""")
    rows = []
    for a in ayahs:  # no package holds word meanings: persianword is the word without diacritics
        for n, w in enumerate(a["words"], 1):
            rows.append((len(rows) + 1, a["sura"], a["aya"], n, len(rows) + 1, "", 0, a["id"], WAQF.sub("", w),
                         persian(plain(w))))
    db.executemany("INSERT INTO fa_meanings VALUES (?,?,?,?,?,?,?,?,?,?)", rows)
    for _, table, _, lang in TRANSLATIONS:
        db.execute(f"CREATE TABLE {table} (id INTEGER PRIMARY KEY, tr TEXT, sura INTEGER, aya INTEGER)")
        db.executemany(f"INSERT INTO {table} VALUES (?,?,?,?)",
                       [(a["id"], verse(trans[lang], a), a["sura"], a["aya"]) for a in ayahs])
    # no package holds a tafsir: its one table has a row a ruku (quran-meta), the English translation of its verses
    rukus = {}
    for a in ayahs:
        rukus.setdefault(a["ruku"], []).append(a)
    db.execute(f"CREATE TABLE {TAFSIR[1]} (id INTEGER PRIMARY KEY, sura INTEGER, fromnumber INTEGER, tonumber INTEGER, Value TEXT)")
    db.executemany(f"INSERT INTO {TAFSIR[1]} VALUES (?,?,?,?,?)",
                   [(r, v[0]["sura"], v[0]["aya"], v[-1]["aya"], "\n".join("(%d) %s" % (a["aya"], verse(trans[TAFSIR[3]], a))
                                                                         for a in v)) for r, v in sorted(rukus.items())])
    # audio tafsir files: one a surah, named by its three-digit number
    for table in ("fa_noor_audio", "fa_rahmat_audio"):
        db.execute(f"CREATE TABLE {table} (id INTEGER PRIMARY KEY, sura INTEGER, fromnumber INTEGER, tonumber INTEGER, firsttype TEXT)")
        db.executemany(f"INSERT INTO {table} VALUES (?,?,?,?,?)",
                       [(a["sura"], a["sura"], 1, a["count"], "%03d" % a["sura"]) for a in ayahs if a["aya"] == 1])
    db.executescript("""CREATE INDEX meanings_aye ON fa_meanings (ayeid, wordno);
                        CREATE INDEX meanings_verse ON fa_meanings (surahno, verseno);""")
    return db


def verse(tr, a):
    return tr[a["sura"] - 1]["verses"][a["aya"] - 1]["translation"]


def dbtest(path):
    db = sqlite3.connect(path)
    db.executescript("""
        CREATE TABLE hefzproject (id INTEGER PRIMARY KEY AUTOINCREMENT, onvan TEXT, startid INTEGER, endid INTEGER,
          StartDate TEXT, LastDate TEXT, Type INTEGER, HasImage INTEGER DEFAULT 0, HasAudio INTEGER DEFAULT 0, jabeavg REAL,
          ayecount INT, isAvgCalced INT DEFAULT 0, qariidlist TEXT, is_online INTEGER, server_project_id INTEGER, Boxes TEXT);
        CREATE TABLE AyeDarJabe (id INTEGER PRIMARY KEY AUTOINCREMENT, ProjectId INTEGER, AyeId INTEGER, JabeId INTEGER,
          Date TEXT, State INT, NextDate TEXT, server_id INTEGER);
        CREATE TABLE Jabeha (id INTEGER PRIMARY KEY, Number INT, jonvan TEXT, days INT);
        CREATE TABLE MoroorLog (id INTEGER PRIMARY KEY AUTOINCREMENT, ProjectId INTEGER, AyeId INTEGER, State INTEGER,
          NewJabeId INTEGER, Date TEXT);
        CREATE TABLE Joz (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, HasAudio INT DEFAULT 0, qariidlist TEXT);
        CREATE TABLE Quiz (id INTEGER PRIMARY KEY AUTOINCREMENT, qtype INT, dateCreate TEXT, onvan TEXT, pid INT, startid INT,
          endid INT, hastiming INT, time TEXT, count INT, trueCount INT, falseCount INT, localOrGlobal INT, manualOrAuto INT,
          dateExpire TEXT, cartOrPageOrElse INT, saveQuestions INT, fullOrLimit INT, finishClock TEXT, remainTime TEXT,
          inPage INT DEFAULT 0);
        CREATE TABLE Questions (id INTEGER PRIMARY KEY AUTOINCREMENT, qType INT, qId INT, qText TEXT, qVariable INT, qAyeId INT,
          qExtra TEXT, answer1Text TEXT, answer2Text TEXT, answer3Text TEXT, answer4Text TEXT, answer1AyeId INT,
          answer2AyeId INT, answer3AyeId INT, answer4AyeId INT, trueAnswer INT, showWhat INT);
        CREATE TABLE FalseQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT, qType INT, quizId INT, date TEXT, ayeId INT);
        CREATE TABLE TrueQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT, qType INT, quizId INT, date TEXT, ayeId INT);
        CREATE TABLE TableVer (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tableName TEXT, tableType INT, tableVer INT,
          tableExtra TEXT);
        CREATE TABLE notes (note_id INTEGER PRIMARY KEY AUTOINCREMENT, ayeid INTEGER, note_text TEXT, created_at TEXT);
        CREATE TABLE highlight_categories (category_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, color TEXT);
        CREATE TABLE highlights (highlight_id INTEGER PRIMARY KEY AUTOINCREMENT, glyph_id INTEGER, ayeid INTEGER,
          category_id INTEGER, page INTEGER);
        CREATE TABLE bookmark (ayeid INTEGER PRIMARY KEY);
        CREATE TABLE Settings (id INTEGER PRIMARY KEY, showayestate INTEGER, showtarjome INTEGER, QariId INTEGER,
          TranslateId INTEGER, widthratio REAL, heightratio REAL);""")
    db.executemany("INSERT INTO Jabeha VALUES (?,?,?,?)",
                   [(n, n, "سطح %d" % n, d) for n, d in enumerate((0, 1, 2, 4, 8, 15, 30), 1)])
    db.executemany("INSERT INTO Joz (HasAudio) VALUES (?)", [(0,)] * 30)
    tables = ("AlamatRects 2,Audio 1,AyeDarJabe 2,AyeMatn 3 quran,AyeRects 1,backgroundColors 1,BookMarks 2,"
              "en_shakir 3 translate,Explanation_Name 1,fa_almizaan 3 tafsir,fa_ansarian 3 translate,"
              "fa_bahrampour 3 translate,fa_fooladvand 3 translate,fa_makarem 3 translate,FalseQuizAnswers 2,glyphs 1,"
              "hefzproject 2,hefzprojectTypes 1,Hizb 1,Jabeha 1,Joz 1,Maani 3 maani,logMoroor 2,Qari 1,Questions 2,Quiz 2,"
              "Search_arabic 3,Settings 2,SubjectName 1,Subjects 1,sure 1,Translators 1,TrueQuizAnswers 2,users 1,TableVer 1")
    rows = [(t.split() + [None])[:3] for t in tables.split(",")]
    db.executemany("INSERT INTO TableVer VALUES (?,?,?,1,?)", [(n, r[0], int(r[1]), r[2]) for n, r in enumerate(rows, 1)])
    db.executemany("INSERT INTO highlight_categories (title, color) VALUES (?,?)",
                   [("ضعیف", "#F29393"), ("فراموش شده", "#EBDC78"), ("نیاز به دقت", "#94D594")])
    db.execute("INSERT INTO Settings VALUES (1, 1, 1, ?, ?, 1, 1)", (QARI[0][0], TRANSLATIONS[0][0]))
    return db


def finish(db, version):
    db.commit()
    db.execute(f"PRAGMA user_version = {version}")
    db.execute("VACUUM")
    db.close()


def main():
    meta, text, trans = load()
    ayahs, names = build(meta, text, trans)
    os.makedirs(ASSETS, exist_ok=True)
    for name, version, make in (("content", 41, lambda p: content(p, ayahs, names, meta, text)),
                                ("translates", 36, lambda p: translates(p, ayahs, trans)), ("dbtest", 16, dbtest)):
        path = os.path.join(ASSETS, name)
        if os.path.exists(path):
            os.remove(path)
        finish(make(path), version)
        print(name, os.path.getsize(path))


if __name__ == "__main__":
    main()
