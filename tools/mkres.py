#!/usr/bin/env python3
"""Writes the game's data files under src/main/resources/res/: cfg, a, t, snd, i<N>.png, splash.png.

Images are placeholders: each frame's rectangle is a flat colour (or left clear), the damage-number
glyphs are 3x5 pixel digits drawn twice their size. Layouts: see Animation, ObjectPool, BitmapFont.
"""
import os, re, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'res')
LEVELS = 25  # map ids 0..24: the maps shipped are l22-l24 (a new game opens on 22)
BROWN, GOLD = 0x5e2e0a, 0xe6b93c


def bl(w, h, c=None):  # a UI frame: (x, y) is its bottom-left corner
    return (w, h, 0, -h, c)


def bc(w, h, c):  # an actor frame: (x, y) is the middle of its bottom edge
    return (w, h, -(w // 2), -h, c)


def cc(w, h, c):  # a frame centred on (x, y)
    return (w, h, -(w // 2), -(h // 2), c)


skin = [bl(12, 12), bl(24, 24, 0x4060a0), bl(8, 8), bl(40, 6, BROWN), bl(40, 6, BROWN), bl(8, 8, BROWN),
        bl(8, 8, BROWN), bl(16, 4, BROWN), bl(40, 20), bl(16, 20), bl(40, 20)] + [bl(6, 6, BROWN)] * 4 + [
        bl(16, 6, BROWN), bl(6, 16, BROWN), bl(6, 16, BROWN), bl(16, 6, BROWN), bl(20, 20, 0x8a5a2a),
        bl(50, 20, GOLD), bl(28, 18, GOLD), bl(8, 8, 0x30c030), bl(8, 8, 0xc03030), bl(2, 5, 0x202020),
        bl(2, 5, 0x202020), bl(1, 5, 0xd03020), bl(1, 5, 0x3060e0), bl(1, 5, 0x30a030), bl(1, 5, 0x404040),
        bl(8, 6, BROWN), bl(8, 6, BROWN), bl(6, 1, 0x8a5a2a), bl(4, 1, GOLD), bl(12, 12, 0xffa020),
        bl(12, 12, 0xffa020), (10, 8, -5, -8, 0xffd800), bl(8, 8), bl(74, 70), bl(20, 8)]
assert len(skin) == 40


def actor(c):
    f = [bc(24, 32, c), bc(24, 32, c), bc(24, 31, c), bc(32, 32, c), bc(24, 28, c), bc(24, 36, c),
         bc(20, 30, c), bc(32, 12, c), bc(24, 38, c)]
    # the battle code's action ids: 0 stand, 1 use an item, 2 skill, 3 attack, 4 walk, 5 defend,
    # 6 dead, 7 victory, 8 hit (and running away)
    return f, [[0], [5] * 8, [5] * 10, [0] * 2 + [3] * 6 + [0] * 2, [1] * 4 + [2] * 4, [6] * 8, [7],
               [0] * 6 + [8] * 6, [4] * 8]


GLYPHS = '0123456789ja'  # j and a are the + and - signs of the damage numbers
DIGITS = ['111101101101111', '010110010010111', '111001111100111', '111001111001111', '101101111001001',
          '111100111001111', '111100111101111', '111001001001001', '111101111101111', '111101111001111',
          '000010111010000', '000000111000000']


def digits(c):
    return [(8, 12, 0, -12, c, DIGITS[i]) for i in range(12)], []


# animations: (image id, frames (w, h, ox, oy, colour[, glyph]), actions)
ANIMS = [(1, skin, []),                                                              # 0 UI skin (type 138)
         (2, [cc(20, 20, 0x806040)] * 6 + [cc(20, 20, 0xffd040)] * 6, []),        # 1 command ring (137)
         (3, [(16, 16, 0, 0, 0x8080c0)] * 71, []),                                  # 2 item icons (119)
         (4, [bl(64, 80, 0x4060a0)] * 4, []), (5, [bl(64, 80, 0x40a060)] * 4, []),  # 3-6 portraits
         (6, [bl(64, 80, 0xa04060)] * 4, []), (7, [bl(64, 80, 0xa0a040)] * 4, []),  #     (125-128)
         (8, [cc(120, 60, 0xffffff), (60, 6, -30, -6, 0xffffff), (30, 6, -15, -6, 0xffffff)],
          [[0], [1] * 6 + [2] * 6, [0] * 40]),                                       # 7 splash (136)
         (9,) + actor(0x2060c0), (9,) + actor(0xc03030)]                             # 8 party, 9 enemy
NUMBER_COLOURS = (0xffc000, 0x40a0ff, 0x40ff40, 0xff4040)  # fonts 2 crit, 3 qi, 4 heal, 5 damage
ANIMS += [(10,) + digits(c) for c in NUMBER_COLOURS]      # 10-13 number fonts
IMAGES = 11
# type id -> animation: 0-4 party, 5-31 enemies (unitStats records), 120 people on the map
TYPES = [8] * 5 + [9] * 27 + [8] * 107
for t, a in ((119, 2), (125, 3), (126, 4), (127, 5), (128, 6), (136, 7), (137, 1), (138, 0)):
    TYPES[t] = a
# fonts: (characters with a glyph, glyph animation, colour of the characters without one)
FONTS = [('', 10, 0xffffff)] * 2 + [(GLYPHS, 10 + i, NUMBER_COLOURS[i]) for i in range(4)]
PRELOAD = [9]  # images loaded with every map


def png(w, h, px):
    raw = b''.join(b'\0' + bytes(px[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def write(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(data)


def images_and_anims():
    placed = {}  # image id -> list of (x, y, frame)
    out = b''
    for img, frames, actions in ANIMS:
        lst = placed.setdefault(img, [])
        x = y = rowh = 0
        if lst:
            y = max(p[1] + p[2][1] for p in lst)
        out += struct.pack('>BB', img, len(frames))
        for fr in frames:
            if x + fr[0] > 256:
                x, y, rowh = 0, y + rowh, 0
            lst.append((x, y, fr))
            out += struct.pack('>6h', x, y, fr[0], fr[1], fr[2], fr[3])
            x, rowh = x + fr[0], max(rowh, fr[1])
        out += bytes([len(actions)]) + b''.join(bytes([len(a)] + a) for a in actions)
    write('a', out)
    for img, lst in placed.items():
        w = max(p[0] + p[2][0] for p in lst)
        h = max(p[1] + p[2][1] for p in lst)
        px = bytearray(w * h * 4)
        for x0, y0, fr in lst:
            if fr[4] is None:
                continue
            rgba = bytes([fr[4] >> 16, fr[4] >> 8 & 255, fr[4] & 255, 255])
            for y in range(fr[1]):
                for x in range(fr[0]):
                    if len(fr) < 6 or (1 <= x <= 6 and 1 <= y <= 10 and fr[5][(y - 1) // 2 * 3 + (x - 1) // 2] == '1'):
                        i = ((y0 + y) * w + x0 + x) * 4
                        px[i:i + 4] = rgba
        write('i%d.png' % img, png(w, h, px))
    write('splash.png', png(1, 1, bytearray(4)))


def cfg():
    words = [0] * ((IMAGES * LEVELS + 31) // 32)
    for img in PRELOAD:
        for lv in range(LEVELS):
            b = img * LEVELS + lv
            words[b >> 5] |= 1 << (b & 31)
    out = struct.pack('>bbb', len(ANIMS), IMAGES, LEVELS) + b''.join(struct.pack('>I', w) for w in words)
    out += bytes([len(TYPES)] + TYPES) + b'\0' + bytes([len(FONTS)])
    for glyphs, anim, colour in FONTS:
        out += struct.pack('>H', len(glyphs)) + glyphs.encode() + bytes([anim] + list(range(len(glyphs))))
        out += struct.pack('>i', colour)
    write('cfg', out)


def strings():
    t = ['文本%d' % i for i in range(600)]
    t[0:9] = ['新游戏', '继续游戏', 'QQ游戏中心', '声音', '帮助', '关于', '退出游戏', ': 开', ': 关']
    t[10:15] = ['返回游戏', '保存游戏', '声音', '读取游戏', '回主菜单']
    t[17], t[19], t[20], t[21], t[22], t[23], t[24], t[28] = ('退出游戏?', '游戏结束,读取存档?', '返回主菜单?',
                                                             '读取游戏?', '取消', '是', '否', '开启声音?')
    t[29] = ('帮助+方向键或2/4/6/8: 移动和选择+5键或中键: 确定+左软键: 菜单+右软键: 商城/返回+*键: 不遇敌开关++'
             '菜单:+角色: 状态和技能+装备: 更换装备+物品: 药品,剑谱,信物+任务: 当前任务+系统: 存档,读档,声音++'
             '战斗:+攻击,技能,物品+防御,逃跑')  # longer than the help page, so it scrolls
    t[30] = '关于+Java ME 角色扮演游戏+(关于文字)'
    t[33:43] = ['卸下', '装备', '使用', '购买', '出售', '攻击', '技能', '物品', '防御', '逃跑']
    t[43], t[44] = '章节开场文字一', '章节开场文字二'
    t[45:50] = ['角色甲', '角色乙', '角色丙', '角色丁', '角色戊']
    for i in range(9):
        t[55 + i] = '短信项目%d说明' % i
    kinds = {0: '武器', 1: '防具', 2: '饰品', 3: '药品', 4: '剑谱', 5: '信物', -1: '技能', -2: '技能'}
    for i, (name, desc, kind) in enumerate(item_records()):
        if 64 <= name <= 365:
            t[name] = '%s%d' % (kinds.get(kind, '物品'), i)
        if 64 <= desc <= 365:
            t[desc] = '%s%d说明' % (kinds.get(kind, '物品'), i)
    for q in range(12):
        t[375 + 2 * q], t[376 + 2 * q] = '任务%d标题' % q, '任务%d内容' % q
    for row, text in dialogue_texts():
        t[text] = '对话%d文本(%d)' % (row, text)
    for k in range(8):  # Battle.CREDITS_TEXT
        t[410 + k] = '制作名单第%d行' % (k + 1)
    out = struct.pack('>H', len(t))
    for s in t:
        out += struct.pack('>H', len(s)) + s.encode('utf-16-be')
    write('t', out)


def item_records():
    """(name text, description text, kind) of each 12-short record of LookupTables.transitionTable."""
    src = open(os.path.join(OUT, '..', '..', 'java', 'LookupTables.java'), encoding='utf-8').read()
    body = src[src.index('buildTransitionTable() {'):]
    t = [0] * 1704
    for k, v in re.findall(r'\bt\[(\d+)\] = (-?\d+);', body[:body.index('return t;')]):
        t[int(k)] = int(v)
    return [(t[i * 12 + 4], t[i * 12 + 5], t[i * 12 + 6]) for i in range(142)]


def dialogue_texts():
    """(row, text id) of each page (5 shorts, text id third) of ParserTables.parseTable."""
    src = open(os.path.join(OUT, '..', '..', 'java', 'ParserTables.java'), encoding='utf-8').read()
    rows = re.findall(r'^\s*\{([-\w, ]+)\}', src, re.M)
    return [(r, int(v.split(',')[i].strip())) for r, v in enumerate(rows) for i in range(2, len(v.split(',')), 5)]


def midi(size):
    """A silent one-track MIDI file of exactly size bytes (a text event pads it), two seconds long."""
    n = size - 14 - 8 - 3 - 2 - 5  # header, track header, text event head, its 2-byte length, end
    trk = b'\0\xff\x01' + bytes([n >> 7 | 128, n & 127]) + b' ' * n + b'\x83\x00\xff\x2f\x00'
    data = b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(trk)) + trk
    assert len(data) == size and 128 <= n < 16384
    return data


def sounds():
    sizes = [7048, 3946, 4076, 1746, 3027, 753, 3369]  # GameScreen.soundSizes
    write('snd', struct.pack('>Hi', len(sizes), 0) + b''.join(midi(s) for s in sizes))


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    images_and_anims()
    cfg()
    strings()
    sounds()
