#!/usr/bin/env python3
# Writes the placeholder art: one solid shape per PNG. Drawables the Java code and the layouts name (R.drawable.x,
# @drawable/x, the reciters' drawables found by label, R.mipmap.mylogo) and the asset images (Profiles, neshans, levels, sure).
import os, re, struct, zlib

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res, assets = os.path.join(root, "src/main/res"), os.path.join(root, "src/main/assets")


def png(path, w, h, inside, rgb):
    rows = b"".join(b"\0" + b"".join(bytes(tuple(rgb) + (255,) if inside(x + .5, y + .5, w, h) else (0, 0, 0, 0))
                                     for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def gif(path, w, h, inside, colours, delay=50):
    # An animated GIF, one frame a colour of the same shape; index 0 is transparent. Pixels go out as literal
    # 3-bit codes with a clear code after every two, so the LZW table never outgrows 3 bits.
    def lzw(pixels):
        codes = []
        for i in range(0, len(pixels), 2):
            codes += [4] + pixels[i:i + 2]
        bits = "".join(format(c, "03b")[::-1] for c in codes + [5])
        bits += "0" * (-len(bits) % 8)
        data = bytes(int(bits[i:i + 8][::-1], 2) for i in range(0, len(bits), 8))
        return b"\2" + b"".join(bytes([len(data[i:i + 255])]) + data[i:i + 255] for i in range(0, len(data), 255)) + b"\0"
    palette = bytes((0, 0, 0)) + b"".join(bytes(c) for c in colours) + bytes(3 * (4 - 1 - len(colours)))
    out = b"GIF89a" + struct.pack("<HHBBB", w, h, 0xF1, 0, 0) + palette
    out += b"\x21\xff\x0bNETSCAPE2.0\x03\x01\0\0\0"
    for n in range(len(colours)):
        px = [n + 1 if inside(x + .5, y + .5, w, h) else 0 for y in range(h) for x in range(w)]
        out += b"\x21\xf9\x04\x09" + struct.pack("<H", delay) + b"\0\0"
        out += b"\x2c" + struct.pack("<HHHHB", 0, 0, w, h, 0) + lzw(px)
    open(path, "wb").write(out + b"\x3b")


SHAPES = {
    "rect": lambda x, y, w, h: True,
    "circle": lambda x, y, w, h: (x - w / 2) ** 2 + (y - h / 2) ** 2 <= (w * .45) ** 2,
    "play": lambda x, y, w, h: x >= w * .2 and abs(y - h / 2) <= (w * .85 - x) * .6,
    "bar": lambda x, y, w, h: abs(y - h / 2) <= h * .12 and w * .1 <= x <= w * .9,
    "diamond": lambda x, y, w, h: abs(x - w / 2) + abs(y - h / 2) <= w * .45,
    "square": lambda x, y, w, h: w * .15 <= x <= w * .85 and h * .15 <= y <= h * .85,
    "ring": lambda x, y, w, h: (w * .33) ** 2 <= (x - w / 2) ** 2 + (y - h / 2) ** 2 <= (w * .45) ** 2,
}
C = dict(green=(46, 160, 67), red=(211, 47, 47), blue=(25, 118, 210), amber=(245, 166, 35), grey=(120, 120, 120),
         purple=(123, 31, 162), teal=(0, 137, 123), gold=(212, 175, 55), silver=(176, 176, 184),
         bronze=(176, 112, 60), cyan=(0, 172, 193), brown=(121, 85, 72), dark=(55, 71, 79))
# Backgrounds behind text are light; toast and state shapes are darker so white text on them stays readable.
LIGHT = dict(green=(200, 235, 205), red=(250, 205, 205), blue=(205, 225, 250), yellow=(255, 243, 190),
             grey=(232, 232, 232), white=(252, 252, 252), gold=(240, 220, 150), silver=(215, 215, 222))
RULES = [  # (pattern, shape, colour); first match wins
    (r"background\d?$|backgroundp1|share_back_1", "rect", None),
    (r".*(_selected|green\d|true_dn|green_dn|done_task)$", "rect", LIGHT["green"]),
    (r".*(false_dn|no_done_task)$", "rect", LIGHT["red"]),
    (r"layout_bg_gold", "rect", LIGHT["gold"]), (r"layout_bg_silver", "rect", LIGHT["silver"]),
    (r"layout_bg_yellow|background_get_telralor", "rect", LIGHT["yellow"]),
    (r"success_shape", "rect", C["green"]), (r"error_shape", "rect", C["red"]), (r"warning_shape", "rect", C["amber"]),
    (r"info_shape", "rect", C["blue"]), (r"confusing_shape", "rect", C["purple"]), (r"default_shape", "rect", C["dark"]),
    (r".*white$", "rect", LIGHT["white"]),
    (r"(bg_|button_background|background_|cons_|layout_|border_|rounded_badges|rounded_corners)", "rect", LIGHT["grey"]),
    (r"circular_background", "circle", LIGHT["blue"]),
    (r"quiz_count", "ring", C["purple"]),  # drawn behind the quiz's number
    (r"(tl|tr|bl|br|top|bottom|left|right)_0$", "square", C["silver"]),
    (r"(tl|tr|bl|br|top|bottom|left|right)_1$", "square", C["green"]),
    (r"goldl2|r1$", "diamond", C["gold"]), (r"sliverl2|r2$", "diamond", C["silver"]),
    (r"boronzl2|r3$", "diamond", C["bronze"]), (r"diamondl2", "diamond", C["cyan"]),
    (r".*(play|keyboard_voice|send)", "play", C["green"]),
    (r".*(pause|stop)", "square", C["grey"]),
    (r".*(check|correct$|^done$|ic_correct)", "circle", C["green"]),
    (r".*(clear|incorrect|remove|delete|logout|eye_off|hide|volume_off|lock)", "circle", C["red"]),
    (r".*(wait|clock|timer|hourglass|access_time|help|info|alert|pan_tool)", "circle", C["amber"]),
    (r".*(arrow|up$|down|fullscreen|refresh|reload|multiple_stop|upload|download|plus)", "circle", C["blue"]),
    (r".*(translation|ayah|quran|copybook|eye_svg|bookmark|lantern)", "circle", C["teal"]),
    (r".*(medal|quiz|scoremedals|grid|numbered|exam|task|edit|file|doc|pdf|image)", "circle", C["purple"]),
]


def style(name):
    for pat, shape, col in RULES:
        if re.match(pat, name):
            return shape, col
    return "circle", C["brown"]


def names():
    seen = set()
    for d, _, fs in os.walk(os.path.join(root, "src/main/java")):
        for f in fs:
            if f.endswith((".java", ".kt")):
                seen.update(re.findall(r"(?<!android\.)R\.drawable\.(\w+)", open(os.path.join(d, f), encoding="utf-8").read()))
    # and the pictures the written layouts name, where no drawable of res/drawable is that picture
    for d in ("layout", "menu"):
        for f in os.listdir(os.path.join(res, d)):
            seen.update(re.findall(r"@drawable/(\w+)", open(os.path.join(res, d, f), encoding="utf-8").read()))
    seen -= {f.split(".")[0] for f in os.listdir(os.path.join(res, "drawable"))}
    lib = set()
    aar = os.path.join(root, "target/aar")
    for d in os.listdir(aar) if os.path.isdir(aar) else []:
        for sub in os.listdir(os.path.join(aar, d, "res")) if os.path.isdir(os.path.join(aar, d, "res")) else []:
            if sub.startswith("drawable"):
                lib.update(n.split(".")[0] for n in os.listdir(os.path.join(aar, d, "res", sub)))
    # abc_* come from appcompat's own res; a missing target/aar still leaves them to the library
    return sorted(n for n in seen - lib - {"subscribe_anim"} if not n.startswith("abc_"))


def main():
    import make_db
    pale = [(232, 245, 233), (227, 242, 253), (255, 248, 225), (243, 229, 245), (224, 247, 250),
            (252, 228, 236), (241, 248, 233), (255, 243, 224), (236, 239, 241)]
    out = os.path.join(res, "drawable-xhdpi")
    for n in names():
        shape, col = style(n)
        if col is None:  # theme backgrounds: one pale colour each
            col = pale[int(re.sub(r"\D", "", n) or 0) % len(pale)]
        size = 16 if shape == "rect" else 48
        png(os.path.join(out, n + ".png"), size, size, SHAPES[shape], col)
    # reciters' pictures looked up by label, and the audio tafsir authors' by name
    for i, label in enumerate([q[2] for q in make_db.QARI] + ["qaraati", "rahmat"]):
        png(os.path.join(out, label + ".png"), 48, 48, SHAPES["circle"], [C["teal"], C["blue"], C["purple"], C["brown"]][i % 4])
    gif(os.path.join(out, "subscribe_anim.gif"), 48, 48, SHAPES["circle"], [C["gold"], C["amber"]])
    png(os.path.join(res, "mipmap-xhdpi", "mylogo.png"), 48, 48, SHAPES["circle"], C["teal"])
    for a, col in zip(make_db.AVATARS + ["defaultavatar"], pale[:len(make_db.AVATARS)] + [LIGHT["grey"]]):
        png(os.path.join(assets, "Profiles", a + ".png"), 64, 64, SHAPES["circle"], col)
    for k, col in (("h", C["teal"]), ("kh", C["purple"])):
        for i, m in enumerate(("gold", "silver", "bronze")):
            png(os.path.join(assets, "neshans", f"{k}{i + 1}.png"), 48, 48, SHAPES["diamond"], C[m])
    for i in range(0, 21):
        png(os.path.join(assets, "levels", f"l{i}.png"), 48, 48, SHAPES["circle"], (30 + i * 10, 90, 230 - i * 10))
    for s in range(1, 115):
        png(os.path.join(assets, "sure", f"{s}.png"), 32, 32, SHAPES["square"], C["teal"] if s % 2 else C["blue"])


if __name__ == "__main__":
    main()
