// Stand-in for the app's API server, which can't be had here: a small server that answers the
// calls the app's commands make, from data.json. Writes are kept in memory while it runs.
// Usage: node stubs/server.js [port]   (default port 8337, on 127.0.0.1)
const http = require('http');
const fs = require('fs');

const port = Number(process.argv[2] || 8337);
const data = JSON.parse(fs.readFileSync(__dirname + '/data.json', 'utf8'));
const routes = {};

function fail(status, message) {
  const error = new Error(message);
  error.status = status;
  throw error;
}
function user(p) {
  return data.users.find(u => u.name === p.username && u.password === p.password);
}
function signedIn(p) {
  return user(p) || fail(401, 'sign in first');
}
function matches(text, query) {
  return String(text).toLowerCase().includes(String(query || '').toLowerCase());
}
function find(list, id, what) {
  return list.find(item => item.id === Number(id)) || fail(404, 'no such ' + what);
}
function total(rating) {
  return (rating.aroma + rating.appearance + rating.taste + rating.palate + rating.overall) / 10;
}
function beerSummary(beer, me) {
  const ratings = data.ratings.filter(r => r.beerId === beer.id);
  const score = ratings.length ? ratings.reduce((sum, r) => sum + total(r), 0) / ratings.length : 0;
  return {id: beer.id, name: beer.name, score: Math.round(score * 100) / 100, ratingsCount: ratings.length,
    rated: Boolean(me && ratings.some(r => r.userId === me.id))};
}

routes['POST signin'] = p => {
  const me = user(p) || fail(401, 'wrong user name or password');
  return {userId: me.id, userName: me.name, drinkingStatus: me.drinkingStatus};
};
routes['GET beers/search'] = p => {
  const me = user(p);
  return {beers: data.beers.filter(b => matches(b.name, p.q) || matches(find(data.brewers, b.brewerId, 'brewer').name, p.q)
    || matches(b.style, p.q)).map(b => beerSummary(b, me))};
};
routes['GET places/search'] = p => ({places: data.places.filter(place => matches(place.name, p.q) || matches(place.city, p.q))});
routes['GET events'] = p => ({events: data.events.filter(e => e.country === p.country && (!p.state || e.state === p.state))});
routes['GET event'] = p => { const e = find(data.events, p.id, 'event'); return {...e, start: Date.parse(e.start), end: Date.parse(e.end), attendees: e.attendees.map(id => find(data.users, id, 'user').name)}; };
routes['POST event/attendance'] = p => { const me = signedIn(p), e = find(data.events, p.id, 'event'); e.attendees = e.attendees.filter(id => id !== me.id).concat(p.attend === 'true' ? [me.id] : []); return {}; };
routes['POST mail'] = p => { const me = signedIn(p), to = data.users.find(u => p.to ? u.name === p.to : u.id === Number(p.recipient)) || fail(404, 'no such user'); const mail = {id: data.mails.length + 1, from: me.id, to: to.id, replyTo: Number(p.replyTo), subject: p.subject, body: p.body}; data.mails.push(mail); return {mailId: mail.id}; };
routes['POST drinkingstatus'] = p => { const me = signedIn(p); me.drinkingStatus = p.status || ''; return {drinkingStatus: me.drinkingStatus}; };
routes['GET cellar'] = p => ({cellar: data.cellars.filter(c => c.userId === Number(p.userid))
  .map(c => ({...c, beerName: find(data.beers, c.beerId, 'beer').name}))});
routes['POST cellar/add'] = p => {
  const me = signedIn(p), beer = find(data.beers, p.beerid, 'beer');
  data.cellars.push({userId: me.id, beerId: beer.id, type: p.type, vintage: p.vintage || '', quantity: Number(p.quantity) || 0,
    memo: p.memo || ''});
  return {};
};
routes['POST ratings'] = p => {
  const me = signedIn(p), beerId = find(data.beers, p.beerid, 'beer').id, id = Number(p.originalratingid);
  const rating = id ? data.ratings.find(r => r.id === id && r.userId === me.id) || fail(404, 'no such rating')
    : {id: Math.max(0, ...data.ratings.map(r => r.id)) + 1, beerId, userId: me.id};
  ['aroma', 'appearance', 'taste', 'palate', 'overall'].forEach(k => rating[k] = Number(p[k]));
  Object.assign(rating, {comments: p.comments, date: id ? p.originalratingdate : new Date().toISOString().slice(0, 10)});
  if (!id) data.ratings.push(rating);
  return {rating};
};
routes['GET places/favourites'] = p => {
  const me = signedIn(p);
  return {places: data.favourites.filter(f => f.userId === me.id).map(f => find(data.places, f.placeId, 'place'))};
};
routes['POST availability'] = p => {
  signedIn(p);
  const entry = {beerId: find(data.beers, p.beerid, 'beer').id, placeId: find(data.places, p.placeid, 'place').id,
    onTap: p.ontap === 'true', bottleCan: p.bottlecan === 'true'};
  data.availability.push(entry);
  return entry;
};
routes['GET beers/details'] = p => {
  const beer = find(data.beers, p.id, 'beer');
  return {...beer, brewerName: find(data.brewers, beer.brewerId, 'brewer').name};
};
routes['GET beers/photo'] = p => find(data.beers, p.id, 'beer').photo ? fs.readFileSync(__dirname + '/photos/' + Number(p.id) + '.png') : fail(404, 'no photo');
routes['GET beers/ratings'] = p => {
  const me = user(p);
  return {ratings: data.ratings.filter(r => r.beerId === Number(p.id)).sort((a, b) => b.date.localeCompare(a.date))
    .map(r => ({...r, userName: find(data.users, r.userId, 'user').name, own: me?.id === r.userId}))};
};
routes['GET beers/ticks'] = p => { const me = signedIn(p); return {ticks: data.ticks.filter(t => t.userId === me.id && t.beerId === Number(p.id))}; };
routes['GET beers/availability'] = p => ({places: data.availability.filter(a => a.beerId === Number(p.id)).map(a => find(data.places, a.placeId, 'place'))});
routes['GET brewers/details'] = p => find(data.brewers, p.id, 'brewer');
routes['GET brewers/beers'] = p => {
  const me = user(p);
  return {beers: data.beers.filter(b => b.brewerId === Number(p.id)).map(b => beerSummary(b, me))};
};
routes['GET brewers/search'] = p => ({brewers: data.brewers.filter(b => matches(b.name, p.q))});
routes['GET users/search'] = p => ({users: data.users.filter(u => matches(u.name, p.q)).map(u => ({id: u.id, name: u.name}))});
routes['GET upc/search'] = p => ({beer: data.upcCodes.filter(u => u.code === p.code).map(u => beerSummary(find(data.beers, u.beerId, 'beer'), user(p)))[0] || null});
routes['POST upc/add'] = p => {
  signedIn(p);
  data.upcCodes.push({code: p.code, beerId: find(data.beers, p.beerId, 'beer').id});
  return {};
};

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    const url = new URL(req.url, 'http://127.0.0.1');
    const params = Object.fromEntries(new URLSearchParams(req.method === 'POST' ? body : url.search));
    let status = 200, result;
    try {
      const route = routes[req.method + ' ' + url.pathname.slice(1)] || fail(404, 'no such call');
      result = route(params);
    } catch (error) {
      status = error.status || 500;
      result = {error: error.message};
    }
    if (Buffer.isBuffer(result)) {
      res.writeHead(status, {'Content-Type': 'image/png'});
      return res.end(result);
    }
    res.writeHead(status, {'Content-Type': 'application/json'});
    res.end(JSON.stringify(result));
  });
}).listen(port, '127.0.0.1', () => console.log('listening on http://127.0.0.1:' + port));
